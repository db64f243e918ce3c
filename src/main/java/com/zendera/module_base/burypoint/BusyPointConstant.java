package com.zendera.module_base.burypoint;

/**
 * The ids of the buttons whose clicks are reported.
 */
public class BusyPointConstant {
    /** 邀请提现成功弹窗: 继续赚钱 */
    public static final String yq_txcg_click_jxzq = "yq_txcg_click_jxzq";
    /** 邀请提现成功弹窗: 关闭 */
    public static final String yq_txcg_click_jxzq_gb = "yq_txcg_click_jxzq_gb";
}
