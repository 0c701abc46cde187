/*
 * Hosts four fragment tabs in a ViewPager2 with user swiping switched off, tracks the selected tab
 * in currentTab, and overlays a mask on tabs past index 0 with a toast asking the user to watch
 * reward videos. initViews wires the pager, click listeners, insets, back handling and a runtime
 * permission request, then selects tab 1. showRewardAd plays a preloaded Kuaishou reward video
 * when RewardAdHolder has a usable one and otherwise loads one on demand. selectTab reads the
 * watched_times count from DownloadPrefs to choose its toast text.
 */
package com.qd.jjtv.apk.activity;

import app.ui.ViewInsetsCompat;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import app.privacy.CartoonChannelFragment;
import app.privacy.CartoonFeedFragment;
import app.privacy.HomeFragment;
import app.privacy.LayoutFragment;
import app.privacy.MineFragment;

import app.provider.CachedRewardAdListener;
import app.provider.DownloadPrefs;
import app.provider.RewardAdHolder;
import app.provider.RewardAdLoadListener;
import app.provider.RewardInteractionListener;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.qd.jjtv.apk.R;

import java.util.ArrayList;

import app.context.AppContext;

import app.support.PermissionRequester;

import app.insets.ViewAttachListener;

import app.main.MainHandlerSource;
import app.main.BaseActivity;
import app.main.ClickAction;
import app.main.MoveTaskToBackCallback;
import app.main.RewardCallbackHolder;
import app.main.TabClickListener;
import app.main.TabPagerAdapter;
import app.main.UnlockClickListener;

import lazy.LazyValue;

public final class MainActivity extends BaseActivity {

    public ViewPager2 pager;
    public ViewGroup navigationBar;
    /**
     * -1 means no tab is selected yet, so the first selectTab call passes the early return and
     * skips deselecting a previous child.
     */
    public int currentTab = -1;
    public final LazyValue store = new LazyValue(MainHandlerSource.INSTANCE);
    public View mask;

    /**
     * Index 0 is the CartoonFeedFragment page, and it is the only index selectTab leaves without
     * the mask.
     */
    public static final int TAB_HOME = 0;

    @Override
    public final int getLayoutId() { return R.layout.activity_main; }

    @Override
    public final void initViews() {
        View mainLayout = findViewById(R.id.main);
        pager = findViewById(R.id.pager_main);
        navigationBar = findViewById(R.id.navigation_bar);
        mask = findViewById(R.id.mask);

        // With swiping disabled, the page changes through setCurrentItem, which keeps the page,
        // the nav selection and the mask in step inside selectTab.
        pager.setUserInputEnabled(false);

        // This order fixes the tab indices: positions 0 to 3 must match the order of the children
        // in navigationBar, because each child's listener receives its loop index.
        LayoutFragment[] tabFragments = {
                new CartoonFeedFragment(),
                new HomeFragment(),
                new CartoonChannelFragment(),
                new MineFragment()
        };
        // With four pages, a limit of 3 keeps every page alive from any position; from index 1 it
        // reaches back to index -2 and forward to index 4, past both ends.
        pager.setOffscreenPageLimit(3);
        pager.setAdapter(new TabPagerAdapter(this, tabFragments));

        findViewById(R.id.wallpaper).setOnClickListener(new UnlockClickListener(4, this));
        // Giving the mask a click listener makes it clickable, so while it is visible taps on it
        // do not reach the pager beneath.
        findViewById(R.id.mask).setOnClickListener(new ClickAction(0));

        ViewInsetsCompat.setOnApplyWindowInsetsListener(mainLayout, new ViewAttachListener(mainLayout, 1));

        // Child i gets index i, which must equal its page position in tabFragments.
        for (int i = 0; i < navigationBar.getChildCount(); i++) {
            navigationBar.getChildAt(i).setOnClickListener(new TabClickListener(this, i));
        }
        // Runs after the listeners are set; because currentTab is -1 and index 1 is above 0,
        // startup shows a toast and makes the mask visible.
        selectTab(1);

        // The activity is passed as lifecycle owner, so the dispatcher drops this callback when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new MoveTaskToBackCallback(this));

        ArrayList<String> list = new ArrayList<>();
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 29 the storage permissions are requested; from API 33 the notification
        // permission is requested; on 29 to 32 the list stays empty and no request is made.
        if (sdkInt < 29) {
            list.add("android.permission.WRITE_EXTERNAL_STORAGE");
            list.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (sdkInt >= 33) list.add("android.permission.POST_NOTIFICATIONS");
        // Request code 0 identifies this request when its result comes back.
        if (!list.isEmpty()) PermissionRequester.requestPermissions(this, (String[]) list.toArray(new String[0]), 0);
    }

    /**
     * Uses the preloaded reward ad if there is one that is still enabled, and then preloads another.
     * Otherwise it loads a fresh ad through a listener that gets this activity and the callbacks.
     */
    public final void showRewardAd() {
        // One holder is built per call and passed to whichever listener path runs.
        RewardCallbackHolder callbacks = new RewardCallbackHolder(0, this);
        KsRewardVideoAd cachedAd = RewardAdHolder.currentAd;
        if (cachedAd != null && cachedAd.isAdEnable()) {
            // Show the preloaded ad, then preload the next one
            cachedAd.setRewardAdInteractionListener(new RewardInteractionListener(this, callbacks));
            cachedAd.showRewardVideoAd(this, null);
            // Cleared, so each cached ad is offered here at most once.
            RewardAdHolder.currentAd = null;
            // The refill uses a CachedRewardAdListener, which receives neither this activity nor
            // the callbacks, unlike the on-demand path below.
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            if (loadManager != null) {
                loadManager.loadRewardVideoAd(RewardAdHolder.buildScene(), new CachedRewardAdListener());
            }
        } else {
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            // When the SDK returns no load manager, nothing is loaded or shown, and the method
            // returns without any signal.
            if (loadManager != null) {
                loadManager.loadRewardVideoAd(RewardAdHolder.buildScene(), new RewardAdLoadListener(this, callbacks));
            }
        }
    }

    /**
     * Updates the pager, then the selected state of the nav children, then the mask, and finally
     * records index as currentTab; an index with no matching navigationBar child returns null from
     * getChildAt and the call fails.
     */
    public final void selectTab(int index) {
        // Reselecting the current tab does nothing, so no toast is repeated.
        if (currentTab == index) return;
        pager.setCurrentItem(index);

        // Skipped on the first call, when currentTab is -1 and there is no previous child.
        if (currentTab >= 0) {
            navigationBar.getChildAt(currentTab).setSelected(false);
        }
        navigationBar.getChildAt(index).setSelected(true);

        // Tabs after the first are covered by the mask until unlocked by reward videos
        if (index > 0) {
            // Defaults to 0 when the key has never been stored.
            final int watchedTimes = DownloadPrefs.getPreferences().getInt("watched_times", 0);
            // With zero views, the toast says a video must be watched to unlock all content.
            if (watchedTimes == 0) {
                Toast.makeText(AppContext.getContext(), "应版权方要求，需要观看视频解锁后才能观看全部内容", Toast.LENGTH_SHORT).show();
            } else {
                // Counts the views left in the current round of three: watchedTimes 1 gives 2, 2
                // gives 1, and 3 gives 3 because 3 % 3 is 0.
                int remaining = 3 - (watchedTimes % 3);
                Toast.makeText(AppContext.getContext(), "观看完成，再观看" + remaining + "次即可进入应用", Toast.LENGTH_SHORT).show();
            }
            // The mask is shown only when arriving from tab 0 or from no tab; moving between tabs
            // above 0 leaves the mask as it is.
            if (currentTab <= 0) mask.setVisibility(View.VISIBLE);
        } else if (currentTab != TAB_HOME) {
            // Returning to tab 0 from any other tab hides the mask, and tab 0 shows no toast.
            mask.setVisibility(View.GONE);
        }
        // Stored last, so the checks above still see the previous tab.
        currentTab = index;
    }
}
