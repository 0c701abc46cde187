/*
 * Drives the feed page's action buttons and checks what each click leads to: a toast, a download
 * request recorded by the DownloadManager shadow, or an install intent through the FileProvider.
 * feed serves the data and opens the page. press and click set ClickThrottle before clicking. id
 * reads the url-to-id JSON that the app keeps in DownloadPrefs, so recorded and followsStatus can
 * reach the request for a given file. The cpa test runs the background download and then checks
 * its notification and the InstallReceiver path.
 */
package com.qd.jjtv.apk;

import static android.app.DownloadManager.*;
import static com.qd.jjtv.apk.AppTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.provider.DownloadUtils;
import com.qd.jjtv.apk.activity.MainActivity;
import com.qd.jjtv.apk.receiver.InstallReceiver;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import app.privacy.CartoonFeedFragment;
import app.provider.*;
import notification.ApplicationHelper;
import tasks.ActivityTask;
import util.ClickThrottle;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * FILES is the URL base of the served files; START and ERROR are the toasts for a started
     * download and for a bad address.
     */
    private static final String FILES = "http://api.example/files/", APK = "application/vnd.android.package-archive",
            START = "开始下载，可在状态栏查看进度！", ERROR = "下载地址错误！";
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowDownloadManager dm = shadowOf((DownloadManager) DownloadUtils.downloadManager.get());
    private MainActivity main;
    private RecyclerView list;

    @After
    public void tearDown() {
        stop();
    }

    /** Serves the feed (or these apps) and opens its page. */
    private void feed(String... apps) throws Exception {
        // FileProvider caches its roots in a static; each test has its own files dir.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // With no apps the served data is used unchanged. Otherwise recommend/14.json becomes a
        // feed holding exactly the given objects in order, so item positions match argument
        // positions.
        if (apps.length == 0) serve();
        else serve("recommend/14.json", "{\"status\":\"1\",\"data\":[" + String.join(",", apps) + "]}");
        main = openMain();
        while (shadowOf(app).getNextStartedActivity() != null) ; // the permission request
        // The first navigation item opens the feed page.
        main.navigationBar.getChildAt(0).performClick();
        CartoonFeedFragment page = (CartoonFeedFragment) main.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof CartoonFeedFragment).findFirst().get();
        waitFor(() -> page.adapter.getItemCount() > 0);
        // Waiting for items only shows that the adapter is filled; two more rounds let the
        // RecyclerView lay out rows, so findViewHolderForAdapterPosition finds them.
        settle(2);
        list = page.getView().findViewById(R.id.home_recycler);
    }

    private void press(int item, long last) {
        // 0 lets the click through the throttle, and a recent time makes it count as a repeat.
        ClickThrottle.lastClickTime = last;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the item
        // must be on screen.
        list.findViewHolderForAdapterPosition(item).itemView.findViewById(R.id.action_button).performClick();
    }

    /** Clicks past the throttle; returns the new toast. */
    private String click(int item) throws InterruptedException {
        // The count is taken before the click, so the wait ends only on a toast raised by this
        // click.
        int shown = ShadowToast.shownToastCount();
        press(item, 0);
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() > shown));
        return ShadowToast.getTextOfLatestToast();
    }

    private long id(String name) throws Exception {
        // getLong throws JSONException when the file's URL has no entry in the map.
        return new JSONObject(DownloadPrefs.getPreferences().getString("url_id_map", "{}")).getLong(FILES + name);
    }

    private Request recorded(String name) throws Exception {
        return dm.getRequest(id(name));
    }

    private void assertInstallerFor(String name) throws InterruptedException {
        // waitFor returns the first started activity not yet consumed, so an earlier leftover
        // intent would be read here instead.
        Intent i = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(APK, i.getType());
        assertEquals("content://com.qd.jjtv.apk.fileprovider/downloads/" + name, i.getDataString());
        // The flags are compared whole, so any extra flag fails the check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags());
    }

    /** With a download recorded, a click follows its status. */
    private void followsStatus(int item, String name) throws Exception {
        Request request = recorded(name);
        int count = dm.getRequestCount();
        // Pending and running downloads each toast the please-wait text, a successful one opens
        // the installer, and a failed one starts over.
        for (int status : new int[]{STATUS_PENDING, STATUS_RUNNING}) {
            shadowOf(request).setStatus(status);
            assertEquals("正在下载文件，请稍候。", click(item));
        }
        shadowOf(request).setStatus(STATUS_SUCCESSFUL);
        press(item, 0);
        assertInstallerFor(name);
        shadowOf(request).setStatus(STATUS_FAILED);
        assertEquals(START, click(item));
        // A failed entry is replaced: there is one more request, and the name now maps to a
        // different request.
        assertEquals(count + 1, dm.getRequestCount());
        assertNotSame(request, recorded(name));
        // With its entry gone from the download manager, a click downloads again.
        long gone = id(name);
        ((DownloadManager) DownloadUtils.downloadManager.get()).remove(gone);
        assertEquals(START, click(item));
        // A changed id shows the click enqueued a new download instead of reusing the stored id.
        assertNotEquals(gone, id(name));
    }

    @Test
    public void apkClickEnqueuesOnceRepeatIsThrottledEmptyAddressErrs() throws Exception {
        feed();
        assertEquals(START, click(0));
        var request = shadowOf(recorded("reader_lite.apk"));
        assertEquals(FILES + "reader_lite.apk", request.getUri().toString());
        assertEquals(APK, request.getMimeType());
        assertEquals(app.getExternalFilesDir("Download") + "/reader_lite.apk", request.getDestination().getPath());

        // 2900 ms since the last click is still inside the throttle window, so item 1 only toasts
        // the repeat warning.
        press(1, System.currentTimeMillis() - 2900);
        assertEquals("请不要重复点击！", ShadowToast.getTextOfLatestToast());
        assertEquals(ERROR, click(3));
        // A count of 1 shows that neither the throttled click nor item 3's error added a request.
        assertEquals(1, dm.getRequestCount());
    }

    @Test
    public void recordedDownloadsFollowTheirStatusDirectOrRedirected() throws Exception {
        feed();
        assertEquals(START, click(0));
        assertEquals(START, click(2)); // /go/fast_browser -> fast_browser.apk
        // Both files are checked after both clicks, so each keeps its own entry in the map.
        followsStatus(0, "reader_lite.apk");
        followsStatus(2, "fast_browser.apk");
    }

    @Test
    public void addressLeadingElsewhereOrRefusedErrs() throws Exception {
        // One address leads to a PNG rather than an APK, and the other to a port that refuses
        // connections; both must toast the error and enqueue nothing.
        feed("{\"actionvalue\":\"" + FILES + "logo_reader.png\"}",
                "{\"actionvalue\":\"http://127.0.0.1:1/app\"}");
        assertEquals(ERROR, click(0));
        assertEquals(ERROR, click(1));
        assertEquals(0, dm.getRequestCount());
    }

    @Test
    public void cpaDownloadNotifiesAndInstalls() throws Exception {
        feed();
        // Sets the cpa fields directly instead of going through the splash's config.
        DownloadUtils.cpaUrl = FILES + "game_center.apk";
        DownloadUtils.cpaName = "game_center.apk";
        // Notification permission is granted so that the completion notification can be posted.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        new ActivityTask(main, 1).run();
        var file = DownloadUtils.getCpaFile();
        // The file reaching 20480 bytes marks the download as complete.
        assertTrue(waitFor(() -> file.length() == 20480));
        assertInstallerFor(DownloadUtils.cpaName);

        Notification n = shadowOf(((ApplicationHelper) DownloadUtils.notificationHelper.get()).manager)
                .getNotification(0);
        assertEquals("Default channel", n.getChannelId());
        assertEquals(2131165349, n.getSmallIcon().getResId());
        assertEquals("game_center.apk下载完成", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, n.actions.length);
        assertEquals("安装", n.actions[0].title);
        // The action wraps a broadcast to InstallReceiver; delivering it by hand must open the
        // installer a second time.
        Intent action = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        assertEquals(InstallReceiver.class.getName(), action.getComponent().getClassName());
        new InstallReceiver().onReceive(app, action);
        assertInstallerFor(DownloadUtils.cpaName);

        // A second download in the same process notifies again.
        var manager = ((ApplicationHelper) DownloadUtils.notificationHelper.get()).manager;
        // Clearing the notifications and deleting the file make the second run start from nothing,
        // so a notification at id 0 can only come from that run.
        manager.cancelAll();
        file.delete();
        new ActivityTask(main, 1).run();
        assertTrue(waitFor(() -> file.length() == 20480));
        assertNotNull(shadowOf(manager).getNotification(0));
    }
}
