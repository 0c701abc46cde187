/*
 * Launches the app under Robolectric from one test method, whose steps run in a fixed order, each
 * followed by settle so queued main-looper work and stub replies land before the screen is read.
 * show reports the current state: dump walks a view tree depth first, and capture renders a root
 * view to a PNG. Both run for the activity window and for each dialog fragment that is showing.
 * The stub server is stopped in a finally block, so it goes down even when a step throws.
 */
package com.qd.jjtv.apk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import apistub.ApiServer;

/**
 * The app's start on this machine: Robolectric is its host. Starts the API stand-in, resolves the
 * manifest's launcher activity, runs it through MyApplication as a device would, runs the main
 * looper, prints what is on screen (view trees with their texts, toasts) and saves PNGs to
 * target/screenshots/. Options: -Dagree=true answers the privacy dialog and follows the splash to
 * MainActivity; -Dtab=N then selects page N; -Dunlock=N then watches N reward videos.
 *   mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false [-Dagree=true ...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void launch() throws Exception {
        // Routes android.util.Log output to the console, so app logs appear among the dump lines.
        ShadowLog.stream = System.out;
        // Started before any activity, so the app's first requests already get replies, read from
        // stubs/data.
        ApiServer server = ApiServer.start(80, new File("stubs/data"));
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            // Resolves the activity the manifest marks as launcher; the class is then loaded by
            // name from that component.
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start, resume and visible, so its window
            // has a laid-out decor view.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // 10 rounds move the main looper clock 500 ms, with about 250 ms of real time for
            // background threads.
            settle(10);
            show(activity, "launch");
            // Boolean.getBoolean is true only when the system property agree equals "true",
            // ignoring case.
            if (Boolean.getBoolean("agree") && activity instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    // Every dialog fragment present is treated as the privacy dialog, and its
                    // privacy_agree view is clicked.
                    if (f instanceof DialogFragment) {
                        ((DialogFragment) f).getDialog().findViewById(R.id.privacy_agree).performClick();
                    }
                }
                Intent next = null;
                // Polls one round at a time, at most 100 rounds (5 s of looper time), and stops at
                // the first activity the splash starts.
                for (int i = 0; i < 100 && next == null; i++) {
                    settle(1);
                    next = shadowOf(activity).getNextStartedActivity();
                }
                System.out.println("Splash finishing: " + activity.isFinishing() + ", next: " + next);
                // Returning here still runs the finally block, so the server is stopped.
                if (next == null) return;
                // Robolectric only records started intents, so the next activity is built by hand
                // from the recorded intent.
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                settle(40);
                // Integer.getInteger gives -1 when tab is unset; with -Dtab=2 the third child of
                // navigation_bar is clicked.
                int tab = Integer.getInteger("tab", -1);
                if (tab >= 0) {
                    ((ViewGroup) activity.findViewById(R.id.navigation_bar)).getChildAt(tab).performClick();
                    settle(40);
                }
                // Each round clicks wallpaper, settles, advances the looper 20 s so delayed
                // callbacks in that span run, then settles again.
                for (int i = 0; i < Integer.getInteger("unlock", 0); i++) {
                    activity.findViewById(R.id.wallpaper).performClick();
                    settle(10);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
                    settle(10);
                }
                show(activity, "main");
            }
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        System.out.println("== " + activity.getClass().getName() + " (" + activity.getApplication().getClass().getName() + ")");
        dump(activity.getWindow().getDecorView(), "");
        capture(activity.getWindow().getDecorView(), name);
        // Dialogs are only looked up through the support fragment manager, which only a
        // FragmentActivity has.
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                Dialog dialog = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                // A dialog fragment whose dialog is null or hidden is skipped.
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("== dialog " + f.getClass().getName());
                    dump(dialog.getWindow().getDecorView(), "");
                    capture(dialog.getWindow().getDecorView(), name + "-dialog");
                }
            }
        }
        // The count covers every toast since the run began; only the latest one's text is printed.
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("latest toast (" + ShadowToast.shownToastCount() + " shown): " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Lets the network stand-in answer and Glide's decodes reach the main looper; 50 ms a round. */
    private static void settle(int rounds) throws InterruptedException {
        // Each round runs main-looper work due within the next 50 ms, then sleeps 25 ms of real
        // time so other threads can post results.
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // Runs whatever is due now without moving the clock, so work posted by the last sleep is
        // handled too.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void dump(View v, String indent) {
        // Resource ids carry a nonzero package byte in the top 8 bits; ids from
        // View.generateViewId don't, and getResourceEntryName would throw for them.
        boolean resId = v.getId() != View.NO_ID && (v.getId() >>> 24) != 0;
        String id = resId ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        // Covers every TextView subclass, such as Button and EditText.
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getWidth() + "x" + v.getHeight() + (v.getVisibility() == View.VISIBLE ? "" : " hidden") + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level of depth adds two spaces of indent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static void capture(View root, String name) throws Exception {
        // createBitmap rejects a zero width or height, so an unlaid-out view gets no screenshot.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        // ARGB_8888 keeps alpha, so transparent parts of a dialog window stay transparent in the
        // PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots", name + ".png");
        // Creates target/screenshots on the first capture; later files with the same name are
        // overwritten.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out);
    }
}
