// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the settings handed to KsAdSDK.init.
package com.kwad.sdk.api;

public final class SdkConfig {
    public final String appId;
    public final boolean showNotification;
    public final boolean debug;
    public final KsInitCallback startCallback;

    SdkConfig(Builder builder) {
        this.appId = builder.appId;
        this.showNotification = builder.showNotification;
        this.debug = builder.debug;
        this.startCallback = builder.startCallback;
    }

    public static final class Builder {
        private String appId;
        private boolean showNotification;
        private boolean debug;
        private KsInitCallback startCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            this.showNotification = showNotification;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setStartCallback(KsInitCallback startCallback) {
            this.startCallback = startCallback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
