/*
 * Entry activity whose behavior comes entirely from Umeng's WXCallbackActivity; onCreate only
 * calls the superclass.
 */
package com.dranero.wzgdykd.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
