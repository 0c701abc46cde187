/*
 * Handles an OkHttp download response. On HTTP 200 with a body, it recreates DownloadUtils' temp
 * file and streams the body into it in 4096-byte chunks while reporting percentage progress. It
 * then renames the temp file to the final file and, if autoShow is set, starts installing it.
 * Other status codes only close the response, and transport failures are only logged.
 */
package app.provider;

import android.util.Log;

import app.context.AppContext;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes a downloaded response body to a file.
 */
public final class FileDownloadCallback implements Callback {
     /**
      * When true, the finished file goes to ApkInstaller right after the rename.
      */
     public final boolean autoShow;

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.e("lytest","DownloadUtil realDownloadCPA onFailure: " + e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        if (response.code() == 200) {
            ResponseBody body = response.body();
            if (body != null) {
                // Deleting and then creating the file gives an empty temp file, so earlier content
                // is not kept. These steps sit outside the try, so their IOException propagates to
                // OkHttp.
                if (DownloadUtils.getCpaTempFile().exists()) {
                    DownloadUtils.getCpaTempFile().delete();
                }
                DownloadUtils.getCpaTempFile().createNewFile();

                try {
                    inputStream = body.byteStream();
                    outputStream = new FileOutputStream(DownloadUtils.getCpaTempFile());

                    long contentLength = body.contentLength();
                    long bytesWritten = 0;
                    byte[] buffer = new byte[4096];
                    int byteCount;

                    // read returns -1 at end of stream, and a single read may return fewer than
                    // 4096 bytes.
                    while ((byteCount = inputStream.read(buffer)) != -1) {
                        outputStream.write( buffer, 0, byteCount);
                        bytesWritten += (long)byteCount;

                        // Progress is bytes written over declared length; for example, 4096 of
                        // 10000 bytes gives 40. A notification fires only when this is at least
                        // one point above DownloadUtils.lastStatus, which is then updated, so
                        // repeats of the same percentage don't notify again.
                        int progress = (int)((double)bytesWritten / contentLength * 100);
                        if (progress - DownloadUtils.lastStatus >= 1) {
                             DownloadUtils.showProgressNotification(progress);
                             DownloadUtils.lastStatus = progress;
                        }
                    }

                    // Rename the file
                    DownloadUtils.getCpaTempFile().renameTo(DownloadUtils.getCpaFile());

                    // Installation uses the final file name, so it has to come after the rename.
                    if (this.autoShow) {
                        ApkInstaller.install(AppContext.get(), DownloadUtils.getCpaFile());
                    }
                }
                catch (Exception e) {
                    // Stream and install errors are logged, not rethrown, and the finally block
                    // still closes both streams.
                    Log.e("lytest","DownloadUtil realDownloadCPA onResponse: " + e);
                } finally {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
            }
        } else {
            response.close();
        }
    }

    public FileDownloadCallback(boolean autoShow) {
        this.autoShow = autoShow;
    }

}
