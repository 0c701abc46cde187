package com.qd.jjtv.apk.model;

/**
 * The reward scene ids as one comma-separated string.
 */
public final class Id {
    private String ids;

    /**
     * The string as received, not split into separate ids.
     */
    public final String getIds() {
        return this.ids;
    }
}
