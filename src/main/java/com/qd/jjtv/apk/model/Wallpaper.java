/*
 * Pairs a wallpaper title with a logo, compared by value over both fields.
 */
package com.qd.jjtv.apk.model;

import kotlin.jvm.internal.Intrinsics;

public final class Wallpaper {
    private String title;
    private String logo;

    public final String getLogo() {
        return this.logo;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Wallpaper)) return false;
        Wallpaper wallpaper = (Wallpaper) o;
        if (!Intrinsics.areEqual(this.title, wallpaper.title)) return false;
        if (!Intrinsics.areEqual(this.logo, wallpaper.logo)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // For title "a" and logo "b", the result is 97*31+98 = 3105.
        int result = this.title.hashCode();
        result = result * 31 + this.logo.hashCode();
        return result;
    }

    /** 返回此资源的字符串表示形式 */
    @Override
    public final String toString() {
        return "Wallpaper(title=" + title + ", logo=" + logo + ")";
    }
}
