/*
 * Forwards a runtime permission request to androidx, which later reports the outcome to the
 * activity under requestCode.
 */
package app.support;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public abstract class PermissionRequester {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
