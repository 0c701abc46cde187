// Stand-in for the Umeng analytics SDK's page tracking (com.umeng.analytics.MobclickAgent):
// it records the page collection mode it was given and sends nothing.
package com.umeng.analytics;

public final class MobclickAgent {
    public static volatile PageMode pageMode;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public enum PageMode {
        AUTO,
        MANUAL
    }
}
