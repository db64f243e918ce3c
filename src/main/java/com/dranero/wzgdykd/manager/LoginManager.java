/*
 * loginByWeChat runs three steps in order: it checks that WeChat is installed, asks UMShareAPI for
 * the user's WeChat profile, and posts that profile map to the login endpoint. Each path shown
 * ends in one callBack call: loginSuccess with the token once the user is saved, or loginFailed
 * with a message.
 */
package com.dranero.wzgdykd.manager;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zendera.module_base.manager.user.UserManager;
import com.zendera.module_base.manager.user.UserVo;
import com.zendera.module_base.retrofit.RetrofitRequest;
import com.zendera.module_base.retrofit.Subscriber;
import com.zendera.module_base.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat sign-in: WeChat's authorisation through UMeng, then the server's WeChat login, whose user is
 * saved.
 */
public class LoginManager {

    public static void loginByWeChat(Activity activity, LoginCallBack callBack) {
        // Checked first, so this failure comes back at once without starting authorisation.
        if (!AppUtils.isWxInstall(activity)) {
            callBack.loginFailed("您还没有安装微信");
            return;
        }
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // Every field returned by the authorisation is forwarded unchanged as a request
                // parameter; the copy widens the values to Object for the request.
                Map<String, Object> params = new HashMap<>(data);
                RetrofitRequest.INSTANCE.sendPostRequest("/login/v1/wechat", params, new Subscriber<UserVo>() {
                    @Override
                    public void onResult(UserVo user) {
                        // The user is saved before the callback, so code run from loginSuccess can
                        // already read it.
                        UserManager.INSTANCE.saveUserInfo(user);
                        callBack.loginSuccess(user.token);
                    }

                    @Override
                    public void onAfterFailure(int code, String msg) {
                        callBack.loginFailed(msg);
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable throwable) {
                // getMessage may return null, which is passed on as it is.
                callBack.loginFailed(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                callBack.loginFailed("取消登录");
            }
        });
    }

    public interface LoginCallBack {
        void loginSuccess(String token);

        void loginFailed(String errorMsg);
    }
}
