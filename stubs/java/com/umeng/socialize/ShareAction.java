/*
 * share calls onStart at once, then posts the check, so onError or onResult comes in a later
 * main-looper message after share returns.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for UMeng share: a share succeeds when WeChat is installed and there is an image, else it
 * reports an error.
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA media;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA media) {
        this.media = media;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        listener.onStart(media);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!UMShareAPI.wechatInstalled(activity)) {
                listener.onError(media, new Throwable("没有安装微信"));
            } else if (image == null || image.bitmap == null) {
                listener.onError(media, new Throwable("no image"));
            } else {
                System.out.println("UMeng: shared an image to " + media);
                listener.onResult(media);
            }
        });
    }
}
