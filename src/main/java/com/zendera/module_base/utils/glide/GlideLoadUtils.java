package com.zendera.module_base.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide; a context whose activity is gone loads nothing.
 */
public class GlideLoadUtils {

    private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();

    public static GlideLoadUtils getInstance() {
        return INSTANCE;
    }

    /** Loads url into the image view as a circle; errorRes, when given, shows if the load fails. */
    public void glideLoadImgCircle(Context context, String url, ImageView imageView, Integer errorRes) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions options = RequestOptions.circleCropTransform();
        if (errorRes != null) {
            options = options.error(errorRes);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
