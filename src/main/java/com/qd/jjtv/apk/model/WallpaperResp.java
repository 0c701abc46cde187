/*
 * Wraps a list of Wallpaper entries with status and msg strings. getData returns the list as a raw
 * List, so each element must be cast to Wallpaper by the caller.
 */
package com.qd.jjtv.apk.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WallpaperResp {
    private String status;
    private String msg;
    private List<Wallpaper> data;

    public final List getData() {
        return this.data;
    }

    public final String getStatus() {
        return this.status;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WallpaperResp)) return false;
        WallpaperResp wallpaperResp = (WallpaperResp) o;
        if (!Intrinsics.areEqual(this.status, wallpaperResp.status)) return false;
        if (!Intrinsics.areEqual(this.msg, wallpaperResp.msg)) return false;
        // List equality checks each Wallpaper pair in order, so equal entries in another order
        // make the wrappers unequal.
        if (!Intrinsics.areEqual(this.data, wallpaperResp.data)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds status, msg and the list's hash, which is built from each Wallpaper's hash, with
        // multiplier 31.
        int result = this.status.hashCode();
        result = result * 31 + this.msg.hashCode();
        result = result * 31 + this.data.hashCode();
        return result;
    }

    /** 返回此资源的字符串表示形式 */
    @Override
    public final String toString() {
        return "WallpaperResp(status=" + status + ", msg=" + msg + ", data=" + data + ")";
    }
}
