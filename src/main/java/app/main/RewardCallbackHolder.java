package app.main;

import android.view.View;
import android.widget.Toast;

import com.qd.jjtv.apk.activity.MainActivity;

import app.context.AppContext;
import callback.WatchedCallback;

/**
 * Unlocks the pages at every third watched video; before that, says how many are left.
 */
public final class RewardCallbackHolder implements WatchedCallback {
    public final int kind;
    public final MainActivity activity;

    public RewardCallbackHolder(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void invoke(final int watchedTimes) {
        // The ad may call back off the main thread.
        activity.runOnUiThread(() -> {
            // Example: 1 and 4 say 2 are left, 2 says 1, 3 and 6 unlock.
            if (watchedTimes % 3 == 0) {
                activity.mask.setVisibility(View.GONE);
            } else {
                // The application context lets the toast outlive the activity.
                Toast.makeText(AppContext.getContext(), "观看完成，再观看" + (3 - watchedTimes % 3) + "次即可进入应用", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
