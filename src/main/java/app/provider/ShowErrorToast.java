package app.provider;

import android.widget.Toast;

import app.context.AppContext;

/**
 * Shows a toast about an invalid download address.
 */
public final class ShowErrorToast implements Runnable {
    /**
     * Uses the application context, so the toast does not depend on any activity.
     */
    @Override
    public final void run() {
        Toast.makeText(AppContext.get(), "下载地址错误！", Toast.LENGTH_SHORT).show();
    }
}
