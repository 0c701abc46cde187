package notification;

import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts the app's notifications through the platform NotificationManager.
 */
public final class ApplicationHelper {
    public final Context context;
    public final NotificationManager manager;
    // Notifications flagged for the side channel are kept here instead of being posted.
    public final List<NotificationTask> queue;

    public ApplicationHelper(Context context) {
        this.context = context;
        // For this service name the platform returns a NotificationManager, so the cast holds.
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.queue = new ArrayList<>();
    }

    public void enqueue(NotificationTask task) {
        // ArrayList is unsynchronized, so enqueue and readers of queue must stay on one thread at
        // a time.
        queue.add(task);
    }
}
