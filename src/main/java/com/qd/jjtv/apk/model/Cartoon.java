/*
 * Describes a cartoon item with a resource id, name and description, all set once in the
 * constructor and final afterwards. Value equality covers all three fields, and hashCode folds
 * them in the same order with multiplier 31.
 */
package com.qd.jjtv.apk.model;

import kotlin.jvm.internal.Intrinsics;

public final class Cartoon {
    private final int resId;
    private final String name;
    private final String desc;

    public final String getDesc() {
        return this.desc;
    }

    public final String getName() {
        return this.name;
    }

    public final int getResId() {
        return this.resId;
    }

    public Cartoon(int resId, String name, String desc) {
        this.resId = resId;
        this.name = name;
        this.desc = desc;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Cartoon)) return false;
        Cartoon cartoon = (Cartoon) o;
        if (this.resId != cartoon.resId) return false;
        if (!Intrinsics.areEqual(this.name, cartoon.name)) return false;
        if (!Intrinsics.areEqual(this.desc, cartoon.desc)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // For resId 7 and name "a", the hash is 7*31+97 = 314 before desc's hash is added the same
        // way.
        int result = this.resId;
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.desc.hashCode();
        return result;
    }

    /** 返回此资源的字符串表示形式 */
    @Override
    public final String toString() {
        return "Cartoon(resId=" + resId + ", name=" + name + ", desc=" + desc + ")";
    }
}
