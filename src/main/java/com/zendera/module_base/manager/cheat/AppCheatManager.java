/*
 * Posts the anti-fraud SDK's device id to the cheat-check endpoint. It reports a plain boolean to
 * the callback on the main thread, where RetrofitRequest delivers both outcomes.
 */
package com.zendera.module_base.manager.cheat;

import com.ishumei.smantifraud.SmAntiFraud;
import com.zendera.module_base.retrofit.RetrofitRequest;
import com.zendera.module_base.retrofit.Subscriber;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server whether the anti-fraud SDK's device id belongs to a cheating device. A check that
 * fails counts as not flagged.
 */
public class AppCheatManager {

    private static final AppCheatManager INSTANCE = new AppCheatManager();

    public static AppCheatManager getInstance() {
        return INSTANCE;
    }

    public void isCheatDevice(CheatCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("appCheatId", SmAntiFraud.getDeviceId());
        RetrofitRequest.INSTANCE.sendPostRequest("/global/cheat/check", params, new Subscriber<Boolean>() {
            @Override
            public void onResult(Boolean isCheat) {
                // A null answer and a false answer both come out as false; only Boolean.TRUE
                // counts as flagged.
                callBack.onResult(Boolean.TRUE.equals(isCheat));
            }

            // Replaces Subscriber's default toast, so a failed check shows nothing and the
            // callback still gets exactly one answer.
            @Override
            public void onAfterFailure(int code, String msg) {
                callBack.onResult(false);
            }
        });
    }

    public interface CheatCallBack {
        void onResult(boolean isCheat);
    }
}
