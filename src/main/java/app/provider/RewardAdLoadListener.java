/*
 * Handles a reward-video load. If the SDK reports the first ad as enabled, it is shown on the
 * stored Activity with a RewardInteractionListener that forwards to onRewardClosed. A further ad
 * is then requested with a fresh scene, and CachedRewardAdListener keeps it in RewardAdHolder.
 */
package app.provider;

import android.app.Activity;
import android.util.Log;

import callback.WatchedCallback;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

/**
 * Shows the loaded reward video ad and preloads the next one.
 */
public final class RewardAdLoadListener implements KsLoadManager.RewardVideoAdListener {

    public final Activity activity;

    /**
     * Passed on to the interaction listener, which invokes it with the updated watch count after
     * the ad page closes.
     */
    public final WatchedCallback onRewardClosed;

    @Override
    public final void onError(int code, String msg) {
        Log.e("lytest", "AdUtil loadRewardVideoAd onError: code: " + code + ", msg: " + msg);
    }

    @Override
    public final void onRewardVideoAdLoad(List ads) {
        if (ads != null && !ads.isEmpty()) {
            KsRewardVideoAd videoAd = (KsRewardVideoAd) ads.get(0);
            if (videoAd.isAdEnable()) {
                videoAd.setRewardAdInteractionListener(new RewardInteractionListener(this.activity, this.onRewardClosed));
                videoAd.showRewardVideoAd(this.activity, null);
            }
            // Preloading runs whether or not the first ad was enabled. It needs only a non-empty
            // list and a non-null load manager from the SDK.
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            if (loadManager != null) {
                loadManager.loadRewardVideoAd(RewardAdHolder.buildScene(), new CachedRewardAdListener());
            }
        }
    }

    @Override
    public final void onRewardVideoResult(List ads) {
    }

    public RewardAdLoadListener(Activity  activity, WatchedCallback listener) {
        this.activity = activity;
        this.onRewardClosed = listener;
    }
}
