/*
 * Holds third-party SDK account keys as singleton properties; any caller can read them, but only
 * the two WeChat values can be reassigned outside this object.
 */
package com.zendera.module_base.config

/**
 * 放第三方SDK账号信息
 */
object SdkAccount {

    var MSSP_KEY: String = "YOUR_MSSP_KEY"
        private set
    var MSSP_APP_ID: String = "YOUR_MSSP_APP_ID"
        private set
    var SMNUMBER: String = "YOUR_SMNUMBER_KEY"
        private set
    var SMNUMBER_APP_ID: String = "YOUR_SMNUMBER_APP_ID"
        private set


    // 微信Appid
    var WX_APP_KEY: String = "YOUR_WX_APP_ID"
    /**
     * Neither this nor the line above has a private setter, so any caller may replace them.
     */
    var WX_APP_KEY_S: String = "YOUR_WX_APP_SECRET"


   // 友盟Key
    var UM_APP_KEY: String = "YOUR_UM_APP_KEY"
        private set
    var UM_MSG_SECRET: String = ""
        private set
}
