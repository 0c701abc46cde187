package tasks;

import android.app.Activity;

import app.provider.DownloadUtils;

/**
 * A delayed step of the first reward video; kind 1 starts the CPA download that the start-up
 * configuration named, with the install prompt.
 */
public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public ActivityTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * cpaUrl is read when the task runs, not when it is posted.
     */
    @Override
    public final void run() {
        // No CPA url means the configuration had none to offer.
        if (DownloadUtils.cpaUrl != null) {
            DownloadUtils.downloadCpa(true);
        }
    }
}
