package app.support;

import android.util.Log;

import com.kwad.sdk.api.KsInitCallback;
import com.qd.jjtv.apk.MyApplication;

/**
 * The ad SDK's start callback: reward ads are offered only once the SDK reports success.
 */
public final class SdkStartListener implements KsInitCallback {
    @Override
    public final void onSuccess() {
        // Set only here, on success; a failed start leaves adReady as it was.
        MyApplication.adReady = true;
    }

    @Override
    public final void onFail(int code, String msg) {
        Log.e("lytest", "KsAdSDK start onFail: code: " + code + ", msg: " + msg);
    }
}
