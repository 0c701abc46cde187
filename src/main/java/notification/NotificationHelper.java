package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public abstract class NotificationHelper {

    /**
     * NotificationManager.createNotificationChannel exists only from API 26, so callers must check
     * the SDK level first.
     */
    public static void createNotificationChannel(NotificationManager manager, NotificationChannel channel) {
        // Creating a channel again with an existing id only updates its name and description.
        manager.createNotificationChannel(channel);
    }
}
