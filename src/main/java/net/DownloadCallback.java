package net;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;

import app.provider.DownloadUtils;
import app.provider.ShowErrorToast;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Asks an app address that does not end in .apk where it leads, and downloads what it leads to
 * when that is an APK.
 */
public final class DownloadCallback implements Callback {
    public final Context context;
    /**
     * Only kind 0 (an app item on the feed) is used.
     */
    public final int kind;
    public final String url;

    public DownloadCallback(Context context, int kind, String url) {
        this.context = context;
        this.kind = kind;
        this.url = url;
    }

    /**
     * OkHttp calls back on its own thread, so the toast and the download go to the main handler.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("lytest", "DownloadCallback " + url + " onFailure: " + e);
        ((Handler) DownloadUtils.mainHandler.get()).post(new ShowErrorToast());
    }

    @Override
    public void onResponse(Call call, Response response) {
        Handler handler = (Handler) DownloadUtils.mainHandler.get();
        // The request's address after the redirects OkHttp followed.
        final String finalUrl = response.request().url().toString();
        // Only a plain 200 counts, so any other code, a partial 206 included, ends in the error
        // toast.
        final boolean ok = response.code() == 200;
        // Only the address is wanted; the body (on a redirect, the APK itself) is dropped
        // unread, and DownloadManager fetches it again.
        response.close();
        // An address with a query or fragment after .apk does not end in .apk, so it gets the
        // error toast too.
        if (ok && finalUrl.endsWith(".apk")) {
            // Example: a final address ending in /files/app.apk gives the file name app.apk.
            final String fileName = finalUrl.substring(finalUrl.lastIndexOf('/') + 1);
            handler.post(() -> DownloadUtils.openOrDownload(context, finalUrl, fileName));
            return;
        }
        handler.post(new ShowErrorToast());
    }
}
