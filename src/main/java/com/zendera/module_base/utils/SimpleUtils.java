package com.zendera.module_base.utils;

import com.cbd.buryingpoint.bean.BusyPointForClickVo;
import com.zendera.module_base.burypoint.BuryingPointConstantUtils;
import com.zendera.module_base.config.BaseManager;

/**
 * Short forms of common calls.
 */
public class SimpleUtils {

    /** Reports a click on the button. */
    public static void clickPointAll(String buttonId) {
        BusyPointForClickVo vo = BusyPointForClickVo.createBusyPointForClickVo();
        vo.buttonId = buttonId;
        BuryingPointConstantUtils.buttonClick(BaseManager.INSTANCE.getApplicationContext(), vo);
    }
}
