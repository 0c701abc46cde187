/*
 * Holds one recommended app entry with a title, logo, action value and status. With no explicit
 * constructor, the strings start as null and status starts at 0, which is STATUS_DOWNLOAD;
 * markInstalled moves it to STATUS_INSTALL. equals and hashCode cover all four fields, so marking
 * an app installed changes both its equality and its hash.
 */
package com.qd.jjtv.apk.model;

import kotlin.jvm.internal.Intrinsics;

public final class App {
    private String title;
    private String logo;
    private String actionvalue;
    private int status;

    public static final int STATUS_DOWNLOAD = 0;
    public static final int STATUS_INSTALL = 1;
    public static final Companion Companion = new Companion();

    public final String getTitle() {
        return this.title;
    }

    public final String getLogo() {
        return this.logo;
    }

    public final String getActionvalue() {
        return this.actionvalue;
    }

    public final int getStatus() {
        return this.status;
    }

    /**
     * This is the only state change in the class; an App already stored in a hash-based set or map
     * will not be found under its new hash after this call.
     */
    public final void markInstalled() {
        this.status = STATUS_INSTALL;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof App)) return false;
        App app = (App) o;
        if (!Intrinsics.areEqual(this.title, app.title)) return false;
        if (!Intrinsics.areEqual(this.logo, app.logo)) return false;
        if (!Intrinsics.areEqual(this.actionvalue, app.actionvalue)) return false;
        if (this.status != app.status) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in declaration order; a null actionvalue adds 0.
        int result = this.title.hashCode();
        result = result * 31 + this.logo.hashCode();
        result = result * 31 + (this.actionvalue == null ? 0 : this.actionvalue.hashCode());
        result = result * 31 + this.status;
        return result;
    }

    /** 返回此资源的字符串表示形式 */
    @Override
    public final String toString() {
        return "App(title=" + title + ", logo=" + logo + ", actionvalue=" + actionvalue + ", status=" + status + ")";
    }

    public static final class Companion {}
}
