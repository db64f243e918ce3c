package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for UMeng share's image.
 */
public class UMImage {
    public final Bitmap bitmap;
    public UMImage thumb;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this(context, android.graphics.BitmapFactory.decodeResource(context.getResources(), resId));
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
