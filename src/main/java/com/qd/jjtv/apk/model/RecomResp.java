/*
 * Wraps a list of App entries with status and msg strings. getData returns the list as a raw List,
 * so callers cast each element to App themselves.
 */
package com.qd.jjtv.apk.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecomResp {
    private String status;
    private String msg;
    private List<App> data;

    public final List getData() {
        return this.data;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecomResp)) return false;
        RecomResp recomResp = (RecomResp) o;
        if (!Intrinsics.areEqual(this.status, recomResp.status)) return false;
        if (!Intrinsics.areEqual(this.msg, recomResp.msg)) return false;
        // List equality compares element by element in order using App.equals, so the same apps in
        // a different order are unequal.
        if (!Intrinsics.areEqual(this.data, recomResp.data)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds status, msg and the list's hash with multiplier 31; the list's hash depends on
        // each App's hash, so it also changes after markInstalled.
        int result = this.status.hashCode();
        result = result * 31 + this.msg.hashCode();
        result = result * 31 + this.data.hashCode();
        return result;
    }

    /** 返回此资源的字符串表示形式 */
    @Override
    public final String toString() {
        return "RecomResp(status=" + status + ", msg=" + msg + ", data=" + data + ")";
    }
}
