// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the callback KsAdSDK.start() reports to.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
