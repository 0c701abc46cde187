package notification;

import android.app.PendingIntent;

/**
 * A button on a notification; build() turns it into a platform action.
 */
public final class NotificationAction {
    public final int icon;
    public final CharSequence title;
    public final PendingIntent intent;

    /**
     * build() hands all three to Notification.Builder.addAction, in list order.
     */
    public NotificationAction(int icon, CharSequence title, PendingIntent intent) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
    }
}
