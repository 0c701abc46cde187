package app.platform;

import android.os.Looper;

public abstract class PlatformCheck {

    /**
     * Off Android the Looper class is missing or a stub that throws, so any failure means no.
     */
    public static boolean isAndroidAvailable() {
        try {
            // A plain JVM either lacks Looper, giving a LinkageError, or has a stub whose methods
            // throw RuntimeException.
            return Looper.getMainLooper() != null;
        } catch (RuntimeException | LinkageError e) {
            return false;
        }
    }
}
