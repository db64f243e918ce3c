/*
 * Builds one UMeng ShareAction per call for the given activity, platform and listener. It attaches
 * the content's bitmap as a UMImage only for the IMAGE type, then starts the share. The single
 * instance holds no state between calls.
 */
package com.zendera.module_base.listener.umeng;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Shares content through UMeng share.
 */
public class UMShareHelper {

    private static final UMShareHelper INSTANCE = new UMShareHelper();

    public static UMShareHelper getInstance() {
        return INSTANCE;
    }

    public void shareContent(Activity activity, SHARE_MEDIA media, ShareContentVo vo, UMShareListener listener) {
        ShareAction action = new ShareAction(activity).setPlatform(media).setCallback(listener);
        if (vo.getShareContentType() == ShareContentType.IMAGE) {
            action.withMedia(new UMImage(activity, vo.getBitmapImage()));
        }
        action.share();
    }
}
