/*
 * Holds the content of one share, filled through setters. UMShareHelper reads only the type and
 * the bitmap, since title and icon have no getters.
 */
package com.zendera.module_base.listener.umeng;

import android.graphics.Bitmap;

/**
 * A share's content: its type, title, image and icon resource.
 */
public class ShareContentVo {
    /**
     * Decides what UMShareHelper attaches to the share. When it is left null, the share is started
     * with no media attached.
     */
    private ShareContentType shareContentType;
    private String title;
    private Bitmap bitmapImage;
    private int iconSource;

    public ShareContentType getShareContentType() {
        return shareContentType;
    }

    public void setShareContentType(ShareContentType shareContentType) {
        this.shareContentType = shareContentType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Bitmap getBitmapImage() {
        return bitmapImage;
    }

    public void setBitmapImage(Bitmap bitmapImage) {
        this.bitmapImage = bitmapImage;
    }

    public void setIconSource(int iconSource) {
        this.iconSource = iconSource;
    }
}
