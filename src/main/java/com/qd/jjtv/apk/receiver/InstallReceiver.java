package com.qd.jjtv.apk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.provider.ApkInstaller;

import app.provider.DownloadUtils;

/**
 * The install action of the finished CPA download notification.
 */
public final class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Installs the file DownloadUtils names for the CPA download; the intent is not read.
        ApkInstaller.install(context, DownloadUtils.getCpaFile());
    }
}
