/*
 * Starts DownloadManager downloads of APK files and keeps each download id under its url in the
 * "url_id_map" preference as JSON. openOrDownload reads that map to check an earlier download: it
 * shows a toast while the download is pending or running, installs the file once it has succeeded,
 * and otherwise enqueues the download again through startDownload. Separately, downloadCpa fetches
 * cpaUrl over OkHttp and passes the response to FileDownloadCallback. showProgressNotification
 * posts a percent-based notification, and its finished state broadcasts to InstallReceiver.
 * cpaName must be set before showProgressNotification runs, because the title is built with
 * cpaName.concat.
 */
package app.provider;

import notification.ApplicationHelper;
import notification.NotificationAction;
import notification.NotificationBuilder;
import notification.NotificationTask;

import permission.PermissionUtils;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.google.gson.Gson;
import com.qd.jjtv.apk.R;
import com.qd.jjtv.apk.receiver.InstallReceiver;

import app.context.AppContext;

import lazy.LazyValue;

import java.io.File;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class DownloadUtils {
    public static final LazyValue downloadManager = new LazyValue(ServiceFactory.DOWNLOAD_MANAGER);
    public static final LazyValue mainHandler = new LazyValue(ServiceFactory.MAIN_HANDLER_ALT);
    public static final LazyValue cpaFile = new LazyValue(ServiceFactory.DOWNLOAD_DIR_FILE);
    public static final LazyValue cpaTempFile = new LazyValue(ServiceFactory.TEMP_FILE);
    public static final LazyValue notificationHelper = new LazyValue(ServiceFactory.APP_HELPER);
    /**
     * Progress status shared with the CPA download; downloadCpa sets it back to -1 before every
     * request.
     */
    public static int lastStatus = -1;
    // The CPA address, name and package from the start-up configuration.
    public static String cpaUrl;
    public static String cpaName;
    public static String cpaPackageName;

    /**
     * Looks up the id last recorded for this url and chooses from that download's state. When no
     * id is recorded, or DownloadManager no longer has an entry for it, a fresh download is
     * started.
     */
    public static final void openOrDownload(Context context, String url, String fileName) {
        Long l;
        // Download ids are kept as a JSON map from url to DownloadManager id
        Gson gsonHolder = (Gson) DownloadPrefs.gsonHolder.get();
        String string = DownloadPrefs.getPreferences().getString("url_id_map", null);
        LazyValue mapTypeHolder = DownloadPrefs.urlIdMapTypeHolder;
        Object value = mapTypeHolder.get();
        // Gson returns null for a null string, so a missing preference leaves map null and l null,
        // and control falls through to startDownload.
        Map map = (Map) gsonHolder.fromJson(string, (Type) value);
        if (map != null) {
            l = (Long) map.get(url);
        } else {
            l = null;
        }
        if (l != null) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(l.longValue());
            Cursor cursor = ((DownloadManager) downloadManager.get()).query(query);
            try {
                // Pending or running shows a toast and returns. Any other non-success status, or no
                // entry left for the id, enqueues a new download. Success opens the finished file.
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("status");
                    // Without a status column nothing is started or opened, and the method simply
                    // returns.
                    if (columnIndex != -1) {
                        int i = cursor.getInt(columnIndex);
                        if (i == DownloadManager.STATUS_PENDING || i == DownloadManager.STATUS_RUNNING) {
                            Toast.makeText(AppContext.get(), "正在下载文件，请稍候。", Toast.LENGTH_SHORT).show();
                            return;
                        } else if (i != DownloadManager.STATUS_SUCCESSFUL) {
                            startDownload(context, url, fileName);
                            return;
                        } else {
                            // A successful entry with no local_uri column, or with a null uri or
                            // path, returns without installing and without downloading again.
                            int localUriIndex = cursor.getColumnIndex("local_uri");
                            if (localUriIndex != -1) {
                                String localUri = cursor.getString(localUriIndex);
                                if (localUri != null) {
                                    String path = Uri.parse(localUri).getPath();
                                    if (path != null) {
                                        ApkInstaller.install(context, path);
                                    }
                                }
                                return;
                            }
                            return;
                        }
                    } else {
                        return;
                    }
                }
            } finally {
                // The finally block runs on every return above, so the cursor is closed on each
                // path.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Reached when no id is stored for the url, or when the query cursor is null or empty.
        startDownload(context, url, fileName);
    }

    /**
     * Enqueues the APK into the app's external Downloads directory with the package-archive MIME
     * type, and the system notification stays visible after completion. The new id then replaces
     * any id already stored for the same url.
     */
    public static void startDownload(Context context, String url, String fileName) {
        Toast.makeText(AppContext.get(), "开始下载，可在状态栏查看进度！", Toast.LENGTH_SHORT).show();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url)).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setMimeType("application/vnd.android.package-archive");
        long enqueue = ((DownloadManager) downloadManager.get()).enqueue(request);
        // Copying the stored entries first keeps the ids of other urls. For example, with {a:5,
        // b:7} stored, a new enqueue for a that returns 9 saves {a:9, b:7}.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Gson gsonHolder = (Gson) DownloadPrefs.gsonHolder.get();
        String string = DownloadPrefs.getPreferences().getString("url_id_map", null);
        LazyValue mapTypeHolder = DownloadPrefs.urlIdMapTypeHolder;
        Object value = mapTypeHolder.get();
        Map map = (Map) gsonHolder.fromJson(string, (Type) value);
        if (map != null) {
            linkedHashMap.putAll(map);
        }
        linkedHashMap.put(url, Long.valueOf(enqueue));
        SharedPreferences.Editor edit = DownloadPrefs.getPreferences().edit();
        Gson writeGson = (Gson) DownloadPrefs.gsonHolder.get();
        Object mapType = mapTypeHolder.get();
        // apply() writes asynchronously, so a read right after this call in the same process sees
        // the new map through the SharedPreferences cache.
        edit.putString("url_id_map", writeGson.toJson(linkedHashMap, (Type) mapType)).apply();
    }

    public static final File getCpaFile() {
        return (File) cpaFile.get();
    }

    public static final File getCpaTempFile() {
        return (File) cpaTempFile.get();
    }

    public static void downloadCpa(boolean autoShow) {
        // The request runs on OkHttp's thread, and FileDownloadCallback receives autoShow along with
        // the result. Progress is counted afresh for each download.
        lastStatus = -1;
        new OkHttpClient().newCall(new Request.Builder().url(cpaUrl).build()).enqueue(new FileDownloadCallback(autoShow));
    }

    /**
     * i is a percentage out of progressMax 100. The notification is posted only when the
     * POST_NOTIFICATIONS check returns 0; otherwise the call does nothing.
     */
    public static final void showProgressNotification(int i) {
        if (PermissionUtils.check(AppContext.get(), "android.permission.POST_NOTIFICATIONS") == 0) {
            NotificationBuilder category = new NotificationBuilder(AppContext.get(), "Default channel");
            category.notification.icon = R.drawable.ic_notification;
            category.progressMax = 100;
            category.progress = i;
            category.progressIndeterminate = false;
            category.category = "progress";
            category.priority = Notification.PRIORITY_DEFAULT;
            // With only-alert-once set, repeated progress updates on the same notification do not
            // alert again.
            category.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
            // Only exactly 100 counts as finished: the title changes and both a tap and the
            // install action broadcast to InstallReceiver. Values like 99 or 101 keep the
            // downloading title.
            if (i == 100) {
                category.contentTitle = NotificationBuilder.limitLength(cpaName.concat("下载完成"));
                PendingIntent broadcast = PendingIntent.getBroadcast(AppContext.get(), 0, new Intent(AppContext.get(), InstallReceiver.class), Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
                category.contentIntent = broadcast;
                category.actions.add(new NotificationAction(0, "安装", broadcast));
            } else {
                category.contentTitle = NotificationBuilder.limitLength(cpaName.concat("正在下载中..."));
            }
            ApplicationHelper applicationHelper = (ApplicationHelper) notificationHelper.get();
            Notification build = category.build();
            // Every call uses tag null and id 0, so each update replaces the previous
            // notification. When the built extras ask for the side channel, the notification is
            // queued as a NotificationTask instead, and id 0 is cancelled.
            if (build.extras == null || !build.extras.getBoolean("android.support.useSideChannel")) {
                applicationHelper.manager.notify(null, 0, build);
                return;
            }
            applicationHelper.enqueue(new NotificationTask(applicationHelper.context.getPackageName(), build));
            applicationHelper.manager.cancel(null, 0);
        }
    }
}
