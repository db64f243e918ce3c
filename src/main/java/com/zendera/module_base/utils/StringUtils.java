package com.zendera.module_base.utils;

import com.zendera.module_base.config.BaseConstants;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts: the server counts money in units of 1/BaseConstants.ratio yuan.
 */
public class StringUtils {

    /** amount in yuan with the given decimals, cut off: 3000 with 1 gives "0.3". */
    public static String toRmb(long amount, int decimals) {
        return BigDecimal.valueOf(amount).divide(BigDecimal.valueOf(BaseConstants.ratio), decimals, RoundingMode.DOWN).toPlainString();
    }
}
