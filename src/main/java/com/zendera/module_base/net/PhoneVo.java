/*
 * Fills its public fields in one initPhone call: device ids from DeviceUtils, the anti-fraud SDK's
 * device id and the build model. Until that call, every field is null.
 */
package com.zendera.module_base.net;

import android.content.Context;
import android.os.Build;

import com.ishumei.smantifraud.SmAntiFraud;
import com.zendera.module_base.utils.device.DeviceUtils;

/**
 * The device, as the tourist login sends it.
 */
public class PhoneVo {
    public String phoneImei;
    public String phoneId;
    public String phoneMac;
    public String appCheatId;
    public String model;

    public void initPhone(Context context) {
        phoneImei = DeviceUtils.getDeviceUniqueId(context);
        phoneId = DeviceUtils.getAndroidId(context);
        phoneMac = DeviceUtils.getMacCommon(context);
        appCheatId = SmAntiFraud.getDeviceId();
        model = Build.MODEL;
    }
}
