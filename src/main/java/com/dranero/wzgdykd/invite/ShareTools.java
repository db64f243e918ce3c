/*
 * saveBitmapToSdCard writes a PNG into the shared Pictures folder under a time-stamped name, then
 * asks the media scanner to index it so the album shows it; isAppAvilible only forwards to
 * AppUtils.isInstalled.
 */
package com.dranero.wzgdykd.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.zendera.module_base.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving the poster to the album, and checking for apps.
 */
public class ShareTools {

    /** Saves the picture into the album; false when it could not be written. */
    public static boolean saveBitmapToSdCard(Context context, Bitmap bmp) {
        if (bmp == null) {
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "invite_" + System.currentTimeMillis() + ".png");
        // The result of mkdirs is not used; a folder that could not be made shows up as the
        // IOException from opening the stream.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
        // Sent after the try block has closed the stream, so the scanner sees the complete file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    public static boolean isAppAvilible(Context context, String packageName) {
        return AppUtils.isInstalled(context, packageName);
    }
}
