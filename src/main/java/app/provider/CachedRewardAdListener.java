/*
 * Receives a reward-video load result and keeps only the first ad in RewardAdHolder.currentAd,
 * replacing any earlier one. A null or empty list leaves the stored ad untouched, and failures are
 * only logged.
 */
package app.provider;

import android.util.Log;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

/**
 * Stores the first loaded reward video ad for later use.
 */
public final class CachedRewardAdListener implements  KsLoadManager.RewardVideoAdListener {

    @Override
    public final void onError(int code, String msg) {
        Log.e("lytest", "AdUtil loadCachedRewardVideoAd onError: code: " + code + ", msg: " + msg);
    }

    @Override
    public final void onRewardVideoAdLoad(List ads) {
        if (ads != null && !ads.isEmpty()) {
            RewardAdHolder.currentAd = (KsRewardVideoAd) ads.get(0);
        }
    }

    @Override
    public final void onRewardVideoResult(List ads) {

    }
}
