package app.ui;

import android.view.View;

import java.util.List;

public abstract class ViewHelper {

    /**
     * One frame of an insets animation: the interpolated insets go through the view's tree as if
     * the window had sent them. The controllers are the animations that produced them; the views
     * take only the insets.
     */
    public static void dispatchInsets(View view, WindowInsetsCompat insets, List<AnimationController> controllers) {
        // Views receive the platform insets that WindowInsetsCompat wraps.
        view.dispatchApplyWindowInsets(insets.insets);
    }

    /**
     * Ends an insets animation: the tree gets the window's real insets again, replacing the last
     * interpolated frame.
     */
    public static void finish(View view) {
        // The insets come from the root, not from the last animated frame.
        view.dispatchApplyWindowInsets(view.getRootWindowInsets());
    }
}
