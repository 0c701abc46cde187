package notification;

import android.app.Notification;

/**
 * A notification waiting in the helper's side-channel queue, with the package that posts it.
 */
public final class NotificationTask {
    public final String packageName;
    public final Notification notification;

    /**
     * Nothing here checks packageName against the notification it travels with.
     */
    public NotificationTask(String packageName, Notification notification) {
        this.packageName = packageName;
        this.notification = notification;
    }
}
