/*
 * Tracks reward-ad playback with a persistent "watched_times" count. Play start shows a toast
 * about progress within a cycle of 3 and schedules delayed tasks on RewardAdHolder's handler. Play
 * end or skip cancels everything pending on that handler. Page dismissal increments the count and
 * reports it to onFinished.
 */
package app.provider;

import android.app.Activity;
import android.widget.Toast;

import app.context.AppContext;

import callback.WatchedCallback;

import com.kwad.sdk.api.KsRewardVideoAd;

import tasks.ActivityTask;
import tasks.ProgressToastTask;

import text.StringBuilders;

public final class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

    public int watchCount;

    public final Activity activity;

    public final WatchedCallback onFinished;

    @Override
    public final void onAdClicked() {

    }

    @Override
    public final void onPageDismiss() {
        // The count is incremented only here, after the page closes, so onVideoPlayStart sees the
        // value from before the current ad. apply() writes asynchronously.
        int currentCount = DownloadPrefs.getPreferences().getInt("watched_times", 0) + 1;
        DownloadPrefs.getPreferences().edit().putInt("watched_times", currentCount).apply();

        // onFinished may be null, and the count is persisted either way.
        if (this.onFinished != null) {
            onFinished.invoke(currentCount);
        }
    }

    @Override
    public final void onRewardStepVerify(int readTaskId, int duration) {}

    @Override
    public final void onVideoPlayEnd() {
        // Passing null removes every pending callback and message on the shared handler, including
        // the tasks posted at play start.
        RewardAdHolder.getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public final void onVideoPlayError(int what, int extra) {

    }

    @Override
    public final void onVideoPlayStart() {
        int currentCount = DownloadPrefs.getPreferences().getInt("watched_times", 0);
        // This is the position within a cycle of three; a stored count of 4 gives 1 watched and 2
        // still to go in the toast.
        int reviewed = currentCount % 3;
        String message = StringBuilders.builderOf("您已观看", reviewed, "次广告，再观看").append(3 - reviewed)
                .append("次可立即进入应用").toString();
        Toast.makeText(AppContext.get(), message, Toast.LENGTH_SHORT).show();

        // Delayed follow-up step for this ad session
        RewardAdHolder.getHandler().postDelayed(new ProgressToastTask(12, this), 3000L);
        // An ActivityTask for this activity is scheduled 5 seconds in only when no watch has been
        // recorded yet. It runs unless play end or skip cancels it first.
        if (currentCount == 0) {
            RewardAdHolder.getHandler().postDelayed(new ActivityTask(activity, 1), 5000L);
        }
    }

    @Override
    public final void onVideoSkipToEnd(long playDuration) {
        RewardAdHolder.getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public final void onRewardVerify() {}

    @Override
    public final void onExtraRewardVerify(int given) {
    }

    public RewardInteractionListener(Activity activity, WatchedCallback onFinished) {
        this.onFinished = onFinished;
        this.activity = activity;
    }



}
