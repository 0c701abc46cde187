// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): one reward video ad. Nothing is shown;
// showing it "plays" on the main looper: play start at once, then after PLAY_MILLIS play end,
// reward verify and page dismiss. An ad plays once; after that it is no longer enabled.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class KsRewardVideoAd {
    public static final long PLAY_MILLIS = 15000L;

    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd() {
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    // The listener set before this call is the one the play reports to.
    public void showRewardVideoAd(Activity activity, Object config) {
        if (shown) {
            return;
        }
        shown = true;
        final RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(l::onVideoPlayStart);
        main.postDelayed(() -> {
            l.onVideoPlayEnd();
            l.onRewardVerify();
            l.onPageDismiss();
        }, PLAY_MILLIS);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify();

        void onExtraRewardVerify(int extraRewardType);
    }
}
