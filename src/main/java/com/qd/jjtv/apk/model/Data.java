/*
 * Payload of Configuration holding two strings, mh_start and ciquan_configuration, with value
 * equality over both. The second field is kept as a String, not as a CiquanConfiguration object.
 */
package com.qd.jjtv.apk.model;

import kotlin.jvm.internal.Intrinsics;

public final class Data {
    private String mh_start;
    private String ciquan_configuration;

    public final String getCiquanConfiguration() {
        return this.ciquan_configuration;
    }

    public final String getMhStart() {
        return this.mh_start;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Data)) return false;
        Data data = (Data) o;
        if (!Intrinsics.areEqual(this.mh_start, data.mh_start)) return false;
        if (!Intrinsics.areEqual(this.ciquan_configuration, data.ciquan_configuration)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // For mh_start "a" and ciquan_configuration "b", the hash is 97*31+98 = 3105.
        int result = this.mh_start.hashCode();
        result = result * 31 + this.ciquan_configuration.hashCode();
        return result;
    }

    /** 返回此资源的字符串表示形式 */
    @Override
    public final String toString() {
        return "Data(mh_start=" + mh_start + ", ciquan_configuration=" + ciquan_configuration + ")";
    }
}
