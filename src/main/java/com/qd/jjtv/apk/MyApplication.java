/*
 * Starts the Kuaishou ad SDK and Umeng analytics once per process when the application is created,
 * and publishes the application object through a static field. The two volatile flags are public
 * statics, and volatile makes a write on one thread visible to reads on others.
 */
package com.qd.jjtv.apk;

import app.support.SdkStartListener;

import android.app.Application;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public final class MyApplication extends Application {
    public static MyApplication instance;

    public static volatile boolean analyticsReady = false;
    public static volatile boolean adReady = false;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set first, so it is already assigned when the SDK setup below runs.
        instance = this;

        // Kuaishou ad SDK
        KsAdSDK.init(this, new SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .showNotification(true)
                .debug(false)
                .setStartCallback(new SdkStartListener())
                .build());
        // start is called only after init has received the built config, which carries a
        // SdkStartListener as its start callback.
        KsAdSDK.start();

        // Umeng analytics
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY","10000");
        // Umeng takes preInit before init, and both calls receive the same app key and channel
        // string.
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", "10000", UMConfigure.DEVICE_TYPE_PHONE,"");
        // AUTO lets the SDK record page views itself, so activities make no manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}
