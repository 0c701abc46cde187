/*
 * Handles a tap on an app row's action button. An accepted click looks up a stored download id for
 * the item's URL and acts on that DownloadManager entry's state, or starts a fresh download, or
 * hands a non-APK URL to an OkHttp call. The URL-to-id map is kept as JSON under the "url_id_map"
 * preference and decoded with the Gson instance and Type held by DownloadPrefs.
 * ClickThrottle.lastClickTime is static, so the three-second window is shared with any other code
 * that uses that field.
 */
package app.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.qd.jjtv.apk.model.App;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.context.AppContext;
import app.provider.ApkInstaller;
import app.provider.DownloadPrefs;
import app.provider.DownloadUtils;
import net.DownloadCallback;
import text.StringUtilsKt;
import util.ClickThrottle;

// Click handler shared by app list items (type 0) and banner items (any other type, whose clicks
// the banner library already handles).
public final class AppInstallClickListener implements View.OnClickListener {
    /**
     * Selects what onClick does: 0 runs the app download flow, and any other value returns at
     * once.
     */
    public final int type;
    /**
     * For type 0 this must be an AppViewHolder, since onClick casts it and takes the Context for
     * downloads and installs from its item view.
     */
    public final Object owner;
    /**
     * For type 0 this must be an App, whose action value is used as the download URL.
     */
    public final Object item;

    public AppInstallClickListener(Object owner, int type, Object item) {
        this.type = type;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.type) {
            case 0: {
                final AppViewHolder holder = (AppViewHolder) this.owner;
                final App app = (App) this.item;
                final long currentTimeMillis = System.currentTimeMillis();
                // Only accepted clicks move the timestamp. If a click is accepted at 10000 ms, one
                // at 12000 ms (a gap of 2000) gets the repeat-click toast, and one at 13000 ms (a
                // gap of 3000) is accepted.
                if (currentTimeMillis - ClickThrottle.lastClickTime >= 3000L) {
                    ClickThrottle.lastClickTime = currentTimeMillis;
                    final Context context = holder.itemView.getContext();
                    final String actionvalue = app.getActionvalue();
                    // A null or empty URL stops here with an error toast and starts nothing.
                    if (actionvalue == null || actionvalue.length() == 0) {
                        Toast.makeText(AppContext.getContext(), "下载地址错误！", Toast.LENGTH_SHORT).show();
                    }
                    else if (StringUtilsKt.endsWith(actionvalue, ".apk", false)) {
                        final String separator = File.separator;
                        // The file name handed to the download is the URL text after the position
                        // StringUtilsKt.indexOf returns for the path separator.
                        final String fileName = actionvalue.substring(StringUtilsKt.indexOf((CharSequence) actionvalue, separator, 6) + 1);
                        final Gson gson = (Gson) DownloadPrefs.gsonHolder.getValue();
                        final String urlIdJson = DownloadPrefs.getPreferences().getString("url_id_map", (String) null);
                        // Gson returns null when no map has been stored yet, which leaves
                        // downloadId null and sends the click to a fresh download.
                        final Map map = (Map) gson.fromJson(urlIdJson, (Type) DownloadPrefs.urlIdMapTypeHolder.getValue());
                        final Long downloadId = (map != null) ? (Long) map.get(actionvalue) : null;
                        if (downloadId == null) {
                            DownloadUtils.startDownload(context, actionvalue, fileName);
                        }
                        else {
                            // The stored id is checked against DownloadManager so the same URL is
                            // not queued again while it is still known there; a null cursor ends
                            // the click with no action.
                            final Cursor cursor = ((DownloadManager) DownloadUtils.downloadManager.getValue()).query(new DownloadManager.Query().setFilterById(downloadId.longValue()));
                            if (cursor != null) {
                                // No entry left for the id: the download starts again.
                                if (!cursor.moveToFirst()) {
                                    cursor.close();
                                    DownloadUtils.startDownload(context, actionvalue, fileName);
                                    return;
                                }
                                final int columnIndex = cursor.getColumnIndex("status");
                                // Without a status column the click ends silently, after the
                                // cursor is closed.
                                if (columnIndex == -1) {
                                    cursor.close();
                                    return;
                                }
                                switch (cursor.getInt(columnIndex)) {
                                    case DownloadManager.STATUS_PENDING:
                                    case DownloadManager.STATUS_RUNNING: {
                                        // A pending or running download only gets a please-wait
                                        // toast.
                                        Toast.makeText(AppContext.getContext(), "正在下载文件，请稍候。", Toast.LENGTH_SHORT).show();
                                        break;
                                    }
                                    // A finished download is installed from the file path of its
                                    // local URI; a missing column, URI or path skips the install
                                    // without any message.
                                    case DownloadManager.STATUS_SUCCESSFUL: {
                                        final int localUriIndex = cursor.getColumnIndex("local_uri");
                                        String string;
                                        if (localUriIndex != -1) {
                                            string = cursor.getString(localUriIndex);
                                        }
                                        else {
                                            string = null;
                                        }
                                        if (string != null) {
                                            final String path = Uri.parse(string).getPath();
                                            if (path != null) {
                                                ApkInstaller.install(context, path);
                                            }
                                        }
                                        break;
                                    }
                                    // A failed, paused or any other status starts the download
                                    // again under the same URL and file name.
                                    default: {
                                        DownloadUtils.startDownload(context, actionvalue, fileName);
                                        break;
                                    }
                                }
                                // Each branch of the switch reaches this single close; the early
                                // returns above close the cursor themselves.
                                cursor.close();
                            }
                        }
                    }
                    else {
                        // URLs that do not end in .apk are fetched asynchronously, and the
                        // response goes to a DownloadCallback built with the context, 0 and the
                        // URL.
                        new OkHttpClient().newCall(new Request.Builder().url(actionvalue).build())
                                .enqueue(new DownloadCallback(context, 0, actionvalue));
                    }
                }
                else {
                    Toast.makeText(AppContext.getContext(), "请不要重复点击！", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            default: {
                return;
            }
        }
    }
}
