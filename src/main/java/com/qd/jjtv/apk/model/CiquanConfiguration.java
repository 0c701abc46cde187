/*
 * Pairs a cpa string with an id, both exposed read-only through getters and compared by value. cpa
 * is a plain String here, not a Cpa object.
 */
package com.qd.jjtv.apk.model;

import kotlin.jvm.internal.Intrinsics;

public final class CiquanConfiguration {
    private String cpa;
    private String id;

    public final String getCpa() {
        return this.cpa;
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CiquanConfiguration)) return false;
        CiquanConfiguration ciquanConfiguration = (CiquanConfiguration) o;
        if (!Intrinsics.areEqual(this.cpa, ciquanConfiguration.cpa)) return false;
        if (!Intrinsics.areEqual(this.id, ciquanConfiguration.id)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // For cpa "a" and id "b", the result is 97*31+98 = 3105.
        int result = this.cpa.hashCode();
        result = result * 31 + this.id.hashCode();
        return result;
    }

    /** 返回此资源的字符串表示形式 */
    @Override
    public final String toString() {
        return "CiquanConfiguration(cpa=" + cpa + ", id=" + id + ")";
    }
}
