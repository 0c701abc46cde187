package permission;

import android.content.Context;
import android.os.Process;

public abstract class PermissionUtils {

    /**
     * Returns 0 (PERMISSION_GRANTED) when this process holds the permission, -1 otherwise.
     */
    public static int check(Context context, String permission) {
        // Uses this process's own pid and uid, so it checks the running app.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
