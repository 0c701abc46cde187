package tasks;

import android.widget.Toast;

import app.context.AppContext;
import app.provider.DownloadPrefs;
import text.StringBuilders;

/**
 * A delayed step of a playing reward video; kind 12 repeats how many videos are left.
 */
public final class ProgressToastTask implements Runnable {
    public final int kind;
    public final Object target;

    public ProgressToastTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The count runs in cycles of 3. Example: 7 watched gives 1, so the toast says 1 watched
        // and 2 to go. With no saved count it says 0 and 3.
        int reviewed = DownloadPrefs.getPreferences().getInt("watched_times", 0) % 3;
        String message = StringBuilders.builderOf("您已观看", reviewed, "次广告，再观看").append(3 - reviewed)
                .append("次可立即进入应用").toString();
        // Toast.show needs a thread with a looper, so this must run on the main thread.
        Toast.makeText(AppContext.get(), message, Toast.LENGTH_SHORT).show();
    }
}
