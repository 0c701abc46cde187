package app.support;

import android.app.Activity;

public abstract class PermissionRequester {

    /**
     * Activity.requestPermissions exists only from API 23, so callers must check the SDK level
     * first.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
