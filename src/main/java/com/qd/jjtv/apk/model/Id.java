package com.qd.jjtv.apk.model;

import com.bumptech.glide.m_2;

/**
 * The reward scene ids as one comma-separated string.
 */
public final class Id {
    private String ids;

    public final String getIds() {
        return this.ids;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Id)) return false;
        return m_2.c(this.ids, ((Id) o).ids);
    }

    @Override
    public final int hashCode() {
        // ids must be non-null or this throws NullPointerException.
        return this.ids.hashCode();
    }

    @Override
    public final String toString() {
        return "Id(ids=" + ids + ")";
    }
}
