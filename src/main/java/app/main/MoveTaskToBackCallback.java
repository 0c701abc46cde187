package app.main;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Back sends the task to the background instead of closing the main screen.
 */
public final class MoveTaskToBackCallback extends OnBackPressedCallback {
    public final Activity activity;

    public MoveTaskToBackCallback(Activity activity) {
        // Enabled from the start, so it takes every back press while registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        // true moves the task even when this activity is not its root.
        activity.moveTaskToBack(true);
    }
}
