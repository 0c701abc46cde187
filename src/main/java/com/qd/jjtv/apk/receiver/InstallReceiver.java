package com.qd.jjtv.apk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bumptech.glide.d_2;

import app.provider.DownloadUtils;

/**
 * The install action of the finished CPA download notification.
 */
public final class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        d_2.m(context, DownloadUtils.getCacheDirectory());
    }
}
