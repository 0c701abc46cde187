// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): its entry point. Nothing is fetched;
// init keeps the config and makes the load manager, start reports success to the start callback.
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static volatile SdkConfig config;
    private static volatile KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static void init(Context context, SdkConfig config) {
        KsAdSDK.config = config;
        loadManager = new KsLoadManager();
    }

    // Before init there is no config and so no callback to tell.
    public static void start() {
        SdkConfig c = config;
        if (c != null && c.startCallback != null) {
            c.startCallback.onSuccess();
        }
    }

    // Null until init, as the callers expect.
    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
