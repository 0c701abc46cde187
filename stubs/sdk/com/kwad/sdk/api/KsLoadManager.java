// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): loads reward video ads. A load fetches
// nothing; it hands one fresh, enabled ad to the listener on the main looper.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public final class KsLoadManager {

    KsLoadManager() {
    }

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        final List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
        main.post(() -> {
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List ads);

        void onRewardVideoResult(List ads);
    }
}
