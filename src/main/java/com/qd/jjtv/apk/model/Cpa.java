/*
 * Describes an item by an int status, a url, a name and a package name, each readable through a
 * getter and none settable here. getPackageName returns the package_name field.
 */
package com.qd.jjtv.apk.model;

import kotlin.jvm.internal.Intrinsics;

public final class Cpa {
    private int status;
    private String url;
    private String name;
    private String package_name;

    public final String getName() {
        return this.name;
    }

    public final String getPackageName() {
        return this.package_name;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Cpa)) return false;
        Cpa cpa = (Cpa) o;
        if (this.status != cpa.status) return false;
        if (!Intrinsics.areEqual(this.url, cpa.url)) return false;
        if (!Intrinsics.areEqual(this.name, cpa.name)) return false;
        if (!Intrinsics.areEqual(this.package_name, cpa.package_name)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the int status itself; status 1 with url "a" gives 1*31+97 = 128 before name
        // and package_name are folded in.
        int result = this.status;
        result = result * 31 + this.url.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.package_name.hashCode();
        return result;
    }

    /** 返回此资源的字符串表示形式 */
    @Override
    public final String toString() {
        return "Cpa(status=" + status + ", url=" + url + ", name=" + name + ", package_name=" + package_name + ")";
    }
}
