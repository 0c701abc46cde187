/*
 * Checks the main screen's lock. A mask covers pages other than 0 until reward videos are watched,
 * the count is kept in the watched_times preference, and toasts say how many videos are left.
 * watchVideo clicks the wallpaper button and runs the looper past KsRewardVideoAd.PLAY_MILLIS, so
 * the video ends and its reward is delivered. The other tests cover the ad scene id, tab
 * selection, RewardCallbackHolder directly, back handling, the permission request and system bar
 * insets.
 */
package com.qd.jjtv.apk;

import static com.qd.jjtv.apk.AppTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.qd.jjtv.apk.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import app.main.RewardCallbackHolder;
import app.provider.DownloadPrefs;
import app.provider.RewardAdHolder;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @After
    public void tearDown() {
        stop();
    }

    private static int watched() {
        // Gives 0 when nothing is stored, as after stop clears the preferences.
        return DownloadPrefs.getPreferences().getInt("watched_times", 0);
    }

    /** Clicks the unlock button and lets the stand-in's video play to its end. */
    private static void watchVideo(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.wallpaper).performClick();
        settle(2);
        // Two rounds let the ad load and start; the idle then runs a second past the video's
        // length, so its end and reward are delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(KsRewardVideoAd.PLAY_MILLIS + 1000));
    }

    @Test
    public void threeRewardVideosUnlockThePages() throws Exception {
        serve();
        MainActivity main = openMain();
        // The screen opens on page 1, with the mask over it.
        assertEquals(1, main.pager.getCurrentItem());
        assertEquals(View.VISIBLE, main.mask.getVisibility());

        watchVideo(main);
        assertEquals(1, watched());
        // After one video the toast says two more remain, and the mask stays.
        assertEquals("观看完成，再观看2次即可进入应用", ShadowToast.getTextOfLatestToast());
        // The next ad was preloaded while the first played. Once it can no longer play, the next
        // click passes it over for a fresh ad, and the click after that uses the next preload.
        assertNotNull(RewardAdHolder.currentAd);
        RewardAdHolder.currentAd.showRewardVideoAd(main, null);
        watchVideo(main);
        assertEquals(2, watched());
        assertEquals(View.VISIBLE, main.mask.getVisibility());
        watchVideo(main);
        assertEquals(3, watched());
        // The third video brings the count to 3 and hides the mask.
        assertEquals(View.GONE, main.mask.getVisibility());
    }

    @Test
    public void playingVideoToastsWhatIsLeftAndSceneComesFromConfig() throws Exception {
        MainActivity main = openMain();
        // With no configured scene ids, buildScene uses a fixed position id.
        assertEquals(8951000531L, RewardAdHolder.buildScene().getPosId());
        RewardAdHolder.sceneIds.addAll(Arrays.asList(7L));
        // A configured id replaces that fixed one.
        assertEquals(7L, RewardAdHolder.buildScene().getPosId());
        // A count of 4 is one past a finished cycle of three: 4 % 3 = 1 watched, so the toast says
        // 2 to go.
        DownloadPrefs.getPreferences().edit().putInt("watched_times", 4).commit();
        main.findViewById(R.id.wallpaper).performClick();
        settle(2);
        assertEquals("您已观看1次广告，再观看2次可立即进入应用", ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        // Three more seconds of looper time while the video plays bring exactly one more toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void selectTabMovesTheMaskOnlyAcrossPageZero() throws Exception {
        MainActivity main = openMain();
        // Opening on a locked page toasts the notice that videos unlock the content.
        assertEquals("应版权方要求，需要观看视频解锁后才能观看全部内容", ShadowToast.getTextOfLatestToast());
        // Page 0 is never masked; selecting it hides the mask and moves the selection highlight.
        main.navigationBar.getChildAt(0).performClick();
        assertEquals(0, main.pager.getCurrentItem());
        assertEquals(View.GONE, main.mask.getVisibility());
        assertTrue(main.navigationBar.getChildAt(0).isSelected());
        assertFalse(main.navigationBar.getChildAt(1).isSelected());

        DownloadPrefs.getPreferences().edit().putInt("watched_times", 4).commit();
        main.selectTab(2);
        assertEquals(View.VISIBLE, main.mask.getVisibility());
        // Going from page 0 to page 2 with a count of 4 shows the mask again and toasts what is
        // left: 4 % 3 = 1 watched, 2 to go.
        assertEquals("观看完成，再观看2次即可进入应用", ShadowToast.getTextOfLatestToast());
        // Between pages above 0 the mask stays as it is, and the current page again does nothing.
        main.mask.setVisibility(View.GONE);
        main.selectTab(3);
        assertEquals(View.GONE, main.mask.getVisibility());
        int shown = ShadowToast.shownToastCount();
        main.selectTab(3);
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void watchedCounterUnlocksAtEveryThirdVideo() throws Exception {
        MainActivity main = openMain();
        // 5 leaves one video to go (5 % 3 = 2), and 6 reaches a multiple of three, which hides the
        // mask.
        new RewardCallbackHolder(0, main).invoke(5);
        // The callback posts to the main looper, so idle runs it before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("观看完成，再观看1次即可进入应用", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.mask.getVisibility());
        new RewardCallbackHolder(0, main).invoke(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.mask.getVisibility());
    }

    @Test
    public void backPermissionsAndInsets() throws Exception {
        MainActivity main = openMain();
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        // Back moves the task to the background instead of finishing the activity.
        assertFalse(main.isFinishing());
        assertArrayEquals(new String[]{"android.permission.POST_NOTIFICATIONS"},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        View root = main.findViewById(R.id.main);
        // System bar insets of 1, 2, 3 and 4 must become the root's left, top, right and bottom
        // padding.
        ViewCompat.dispatchApplyWindowInsets(root, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build());
        assertEquals(Arrays.asList(1, 2, 3, 4), Arrays.asList(root.getPaddingLeft(), root.getPaddingTop(),
                root.getPaddingRight(), root.getPaddingBottom()));
    }
}
