/*
 * Holds shared steps that the app tests build on. serve starts an ApiServer on port 80 over
 * stubs/data, or over a temporary copy with some files rewritten. open and openMain build
 * activities and record them. settle and waitFor advance the main looper while answers from
 * network threads arrive. server and opened are static and outlive a single test, so stop must run
 * in each teardown to close the server, destroy the recorded activities and reset the app statics
 * the tests touch.
 */
package com.qd.jjtv.apk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.provider.DownloadUtils;
import com.qd.jjtv.apk.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import apistub.ApiServer;
import app.provider.DownloadPrefs;
import app.provider.RewardAdHolder;
import util.ClickThrottle;

/** Shared steps of the app tests: the API stand-in, the main looper and the app's static state. */
final class AppTests {
    private static ApiServer server;
    /**
     * Controllers built by open, kept so stop can take each one through pause, stop and destroy.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Serves stubs/data, or a copy of it with the given files replaced ("path", "content", ...). */
    static void serve(String... replaced) throws IOException {
        // Only one server runs at a time, so a test can call serve again mid-test to switch the
        // served data.
        if (server != null) server.stop();
        File dir = new File("stubs/data");
        if (replaced.length > 0) {
            dir = Files.createTempDirectory("api").toFile();
            copy(new File("stubs/data"), dir);
            // Arguments come in pairs, a path relative to the copy and then its content, so
            // serve("recommend/14.json", json) rewrites just that one file.
            for (int i = 0; i < replaced.length; i += 2) {
                // writeString creates or truncates the file, but its parent directory must already
                // exist in the copied tree.
                Files.writeString(new File(dir, replaced[i]).toPath(), replaced[i + 1]);
            }
        }
        server = ApiServer.start(80, dir);
    }

    /**
     * Copies a directory tree recursively; Files.copy without options throws if the target exists,
     * which a fresh temporary directory rules out.
     */
    private static void copy(File from, File to) throws IOException {
        to.mkdirs();
        for (File f : from.listFiles()) {
            if (f.isDirectory()) copy(f, new File(to, f.getName()));
            else Files.copy(f.toPath(), new File(to, f.getName()).toPath());
        }
    }

    /** Stops the stand-in, destroys what was opened and clears the app's static state. */
    static void stop() {
        if (server != null) server.stop();
        server = null;
        // Each activity is paused, stopped and destroyed in that order, the same way a normal
        // teardown goes.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
        // commit writes synchronously, so the next test starts with empty preferences.
        DownloadPrefs.getPreferences().edit().clear().commit();
        // These statics outlive any activity, so resetting them keeps one test's config, ads and
        // last click time out of the next test.
        DownloadUtils.cpaUrl = DownloadUtils.cpaName = DownloadUtils.cpaPackageName = null;
        RewardAdHolder.sceneIds.clear();
        RewardAdHolder.currentAd = null;
        ClickThrottle.lastClickTime = 0;
    }

    static <T extends android.app.Activity> ActivityController<T> open(Class<T> cls) {
        // setup takes the activity through create, start, post-create, resume and visible.
        ActivityController<T> c = Robolectric.buildActivity(cls).setup();
        opened.add(c);
        return c;
    }

    static MainActivity openMain() throws InterruptedException {
        MainActivity main = open(MainActivity.class).get();
        // Twenty rounds give 1000 ms of looper time and about 400 ms of real sleep for the
        // screen's first requests.
        settle(20);
        return main;
    }

    /** Runs the main looper 50 ms a round while the stand-in and OkHttp answer. */
    static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // idleFor moves the paused main looper's clock 50 ms ahead and runs whatever falls
            // due; the real sleep gives network threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        // Runs up to 150 rounds, which is 7.5 s of looper time. null and Boolean.FALSE count as
        // not ready, and any other value, such as an Intent or true, returns at once. After the
        // last round the value is returned as it is, so the caller's assert decides.
        for (int i = 0; i < 150; i++) {
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            settle(1);
        }
        return value.get();
    }
}
