/*
 * Static wrapper around Window.setDecorFitsSystemWindows, which exists only from API level 30, so
 * callers must check the SDK level first.
 */
package app.ui;

import android.view.Window;

public abstract class WindowHelper {

    public static void setDecorFitsSystemWindows(
            Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
