package app.privacy;

import com.qd.jjtv.apk.activity.SplashActivity;

import app.provider.DownloadPrefs;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * The privacy dialog's answer: choice 0 agrees, any other choice disagrees.
 */
public final class PrivacyAction extends Lambda implements Function0 {
    public final SplashActivity activity;
    public final int choice;

    public PrivacyAction(SplashActivity activity, int choice) {
        // Arity 0, matching Function0.
        super(0);
        this.activity = activity;
        this.choice = choice;
    }

    @Override
    public final Object invoke() {
        switch (choice) {
            case 0:
                // Stored before going on, so later launches skip the dialog.
                DownloadPrefs.getPreferences().edit().putBoolean("privacy", true).apply();
                activity.checkNetworkAndStart();
                break;
            default:
                activity.finish();
                break;
        }
        // Kotlin callers of Function0 expect Unit.
        return Unit.INSTANCE;
    }
}
