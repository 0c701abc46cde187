/*
 * Wraps a Data payload with status and msg strings, and only the payload has a getter. equals
 * compares data through Data.equals, so two wrappers match when their status, msg and both payload
 * strings are equal.
 */
package com.qd.jjtv.apk.model;

import kotlin.jvm.internal.Intrinsics;

public final class Configuration {
    private String status;
    private String msg;
    private Data data;

    public final Data getData() {
        return this.data;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Configuration)) return false;
        Configuration configuration = (Configuration) o;
        if (!Intrinsics.areEqual(this.status, configuration.status)) return false;
        if (!Intrinsics.areEqual(this.msg, configuration.msg)) return false;
        if (!Intrinsics.areEqual(this.data, configuration.data)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds status, msg and then Data's own hashCode with multiplier 31.
        int result = this.status.hashCode();
        result = result * 31 + this.msg.hashCode();
        result = result * 31 + this.data.hashCode();
        return result;
    }

    /** 返回此资源的字符串表示形式 */
    @Override
    public final String toString() {
        return "Configuration(status=" + status + ", msg=" + msg + ", data=" + data + ")";
    }
}
