package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

/**
 * Collects a notification's parts in public fields; build() makes the platform Notification.
 */
public final class NotificationBuilder {
    // Longer texts are cut, as the platform keeps no more than this of a title.
    private static final int MAX_CHARSEQUENCE_LENGTH = 5120;

    public final Context context;
    public final String channelId;
    // Holds the small icon id and the flags until build().
    public final Notification notification;
    public final ArrayList<NotificationAction> actions;
    public int progressMax;
    public int progress;
    public boolean progressIndeterminate;
    public String category;
    public int priority;
    public CharSequence contentTitle;
    public PendingIntent contentIntent;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        this.notification = new Notification();
        this.actions = new ArrayList<>();
    }

    /**
     * Example: with flags 0x2, setFlag(0x10, true) gives 0x12, and setFlag(0x2, false) then gives
     * 0x10.
     */
    public void setFlag(int flag, boolean on) {
        if (on) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
    }

    /**
     * Null passes through unchanged. A longer text keeps its first 5120 characters.
     */
    public static CharSequence limitLength(CharSequence cs) {
        if (cs != null && cs.length() > MAX_CHARSEQUENCE_LENGTH) {
            return cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return cs;
    }

    public Notification build() {
        // Channels exist from API 26; the app starts at 21, where the builder takes no channel.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        // notification.icon is 0 until set. The platform refuses to post a notification without a
        // valid small icon.
        builder.setSmallIcon(notification.icon)
                .setProgress(progressMax, progress, progressIndeterminate)
                .setCategory(category)
                .setPriority(priority)
                .setContentTitle(contentTitle)
                .setContentIntent(contentIntent);
        for (NotificationAction action : actions) {
            builder.addAction(action.icon, action.title, action.intent);
        }
        Notification built = builder.build();
        // The builder sets flags of its own, so these are ORed in afterwards. Flags cleared with
        // setFlag cannot remove flags the builder set itself.
        built.flags |= notification.flags;
        return built;
    }
}
