/*
 * A posted step that, when run, starts MainActivity from the target splash activity and then
 * finishes the splash, so pressing back on the main screen does not return to it.
 */
package app.main;

import android.content.Intent;

import com.qd.jjtv.apk.activity.MainActivity;
import com.qd.jjtv.apk.activity.SplashActivity;

/**
 * A posted step; kind 13 leaves the splash for the main screen.
 */
public final class StartMainRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public StartMainRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must be a SplashActivity; any other object makes this cast throw
        // ClassCastException.
        SplashActivity activity = (SplashActivity) target;
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
