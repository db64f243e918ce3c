/*
 * Fills the version label from DeviceUtils, then opens CommonWebViewActivity with a title and URL
 * extra for each agreement row; back only finishes the activity.
 */
package com.dranero.wzgdykd.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dranero.wzgdykd.R;
import com.zendera.module_base.config.BaseConstants;
import com.zendera.module_base.ui.web.CommonWebViewActivity;
import com.zendera.module_base.utils.device.DeviceUtils;

/**
 * Settings: the app's version, and the user agreement and privacy policy pages.
 */
public class SettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.tv_version)).setText("版本号 " + DeviceUtils.getCurrentVersionName(this));
        findViewById(R.id.tv_user_agreement).setOnClickListener(v -> openWeb("用户协议", BaseConstants.userAgreement));
        findViewById(R.id.tv_privacy).setOnClickListener(v -> openWeb("隐私政策", BaseConstants.privacyAgreement));
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
    }

    /**
     * The URLs are read from BaseConstants when the row is tapped, not in onCreate, so a value set
     * later is still the one opened.
     */
    private void openWeb(String title, String url) {
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
