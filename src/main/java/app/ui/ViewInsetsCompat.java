package app.ui;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

public abstract class ViewInsetsCompat {

    /**
     * Hands on to androidx, which takes care of the API levels.
     */
    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        // This replaces any earlier listener on the view; the listener gets androidx insets, not
        // this package's wrapper.
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
