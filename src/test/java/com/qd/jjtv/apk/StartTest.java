/*
 * Checks the splash screen's start-up paths: the privacy dialog's agree and disagree buttons,
 * skipping the dialog once consent is stored, a missing network, and server config that is
 * refused, missing or broken. After agreement, the config fetched from ApiServer sets the cpa
 * fields in DownloadUtils, the reward scene ids, the notification channel and
 * MyApplication.adReady, and MainActivity is started. answer and nextOf wrap the dialog lookup and
 * the wait for the next started activity.
 */
package com.qd.jjtv.apk;

import static com.qd.jjtv.apk.AppTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.fragment.app.DialogFragment;

import app.provider.DownloadUtils;
import com.qd.jjtv.apk.activity.MainActivity;
import com.qd.jjtv.apk.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.privacy.PrivacyPolicyDialog;
import app.provider.DownloadPrefs;
import app.provider.RewardAdHolder;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void tearDown() {
        stop();
    }

    private static void answer(SplashActivity splash, int button) {
        // The dialog must be the first fragment, and it must not be cancelable, so back cannot
        // dismiss it.
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof PrivacyPolicyDialog);
        assertFalse(dialog.isCancelable());
        dialog.getDialog().findViewById(button).performClick();
    }

    private static Intent nextOf(SplashActivity splash) throws InterruptedException {
        // Gives null until the splash starts something; waitFor returns the intent, or null after
        // its last round.
        return waitFor(() -> shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstLaunchAgreeAppliesServerConfigAndOpensMain() throws Exception {
        serve();
        SplashActivity splash = open(SplashActivity.class).get();
        answer(splash, R.id.privacy_agree);

        Intent next = nextOf(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Agreeing stores the privacy flag as true.
        assertTrue(DownloadPrefs.getPreferences().getBoolean("privacy", false));
        assertEquals("http://api.example/files/game_center.apk", DownloadUtils.cpaUrl);
        assertEquals("game_center.apk", DownloadUtils.cpaName);
        assertEquals("com.example.gamecenter", DownloadUtils.cpaPackageName);
        // The scene ids come from the served config, in its order.
        assertEquals(Arrays.asList(8951000601L, 8951000602L, 8951000603L), RewardAdHolder.sceneIds);
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals("默认通知", nm.getNotificationChannel("Default channel").getName());
        assertTrue(MyApplication.adReady);
    }

    @Test
    public void disagreeFinishesAndStoresNothing() throws Exception {
        SplashActivity splash = open(SplashActivity.class).get();
        answer(splash, R.id.privacy_disagree);
        assertTrue(splash.isFinishing());
        // Disagreeing writes no privacy key at all, not even false.
        assertFalse(DownloadPrefs.getPreferences().contains("privacy"));
    }

    @Test
    public void storedConsentSkipsTheDialog() throws Exception {
        serve();
        DownloadPrefs.getPreferences().edit().putBoolean("privacy", true).commit();
        SplashActivity splash = open(SplashActivity.class).get();
        // With consent stored no fragment is added, and the splash moves on by itself.
        assertTrue(splash.getSupportFragmentManager().getFragments().isEmpty());
        assertNotNull(nextOf(splash));
    }

    @Test
    public void noNetworkToastsAndFinishes() throws Exception {
        DownloadPrefs.getPreferences().edit().putBoolean("privacy", true).commit();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With every network removed, the splash finds no connection.
        shadowOf(cm).clearAllNetworks();
        SplashActivity splash = open(SplashActivity.class).get();
        assertEquals("没有网络连接！", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void otherStatusFinishesWithoutApplyingConfig() throws Exception {
        // A start status of 0 replaces the served one, so the splash finishes and applies none of
        // the config.
        serve("config/mh_start.txt", "0");
        DownloadPrefs.getPreferences().edit().putBoolean("privacy", true).commit();
        SplashActivity splash = open(SplashActivity.class).get();
        // waitFor hands back isFinishing's Boolean, so it keeps waiting while that is false.
        assertTrue(waitFor(splash::isFinishing));
        assertNull(DownloadUtils.cpaUrl);
        assertTrue(RewardAdHolder.sceneIds.isEmpty());
    }

    @Test
    public void failedOrUnparsableConfigStillOpensMain() throws Exception {
        // No server: the request fails.
        DownloadPrefs.getPreferences().edit().putBoolean("privacy", true).commit();
        assertNotNull(nextOf(open(SplashActivity.class).get()));
        // The nested cpa string is not JSON: logged, and the splash goes on.
        serve("config/cpa.json", "not json");
        assertNotNull(nextOf(open(SplashActivity.class).get()));
        // cpaUrl stays null, so none of the broken cpa config was applied.
        assertNull(DownloadUtils.cpaUrl);
    }
}
