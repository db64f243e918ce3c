/*
 * startDownload queues an OkHttp request on the shared client and, on OkHttp's worker thread,
 * streams the body to an .apk file in the app's external Downloads folder. Progress and the result
 * reach the game through notifyDownloadProgress keyed by the download id, with STATUS_DONE sent
 * only after the whole body is written. The install intent is then started on the UI thread
 * through a FileProvider URI, which needs a provider with the authority package name plus
 * .fileprovider.
 */
package com.dranero.wzgdykd.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.zendera.module_base.utils.AppUtils;

import org.cocos2dx.javascript.CocosManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an app's package, telling the game its progress every 10 percent and how it ended, then
 * asks the system to install it.
 */
public class DownloadHelper {

    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_FAILED = 3;

    private static final DownloadHelper HELPER = new DownloadHelper();

    /**
     * One client for every download, so they share its connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static DownloadHelper getHelper() {
        return HELPER;
    }

    /** fileName names the package file; an empty one takes the download id. */
    public void startDownload(Activity activity, String downloadId, String url, String fileName, String packageName) {
        // A later download with the same name truncates and overwrites the earlier file.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                (TextUtils.isEmpty(fileName) ? downloadId : fileName) + ".apk");
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                CocosManager.INSTANCE.notifyDownloadProgress(downloadId, STATUS_FAILED, 0);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body(); InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    // An HTTP error status becomes an IOException so it takes the same failure
                    // path; the file has already been opened and emptied by then.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and progress then stays
                    // 0 for the whole download.
                    long total = body.contentLength();
                    long done = 0;
                    int reported = -1;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        // Reports when the tens digit changes; as -1/10 is 0 in Java, values below
                        // 10 are not reported. E.g. total 50000 with 8192-byte reads gives 16, 32,
                        // 49, 65, 81, 98, 100, each reported.
                        if (progress / 10 != reported / 10) {
                            reported = progress;
                            CocosManager.INSTANCE.notifyDownloadProgress(downloadId, STATUS_DOWNLOADING, progress);
                        }
                    }
                } catch (IOException e) {
                    CocosManager.INSTANCE.notifyDownloadProgress(downloadId, STATUS_FAILED, 0);
                    return;
                }
                CocosManager.INSTANCE.notifyDownloadProgress(downloadId, STATUS_DONE, 100);
                // The callback runs on an OkHttp thread, so the install activity is started from
                // the UI thread.
                activity.runOnUiThread(() -> install(activity, file));
            }
        });
    }

    private void install(Activity activity, File file) {
        // The authority must match the FileProvider declared for this app, and the file must lie
        // in a path it covers, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public boolean isPkgInstalled(Context context, String packageName) {
        return AppUtils.isInstalled(context, packageName);
    }
}
