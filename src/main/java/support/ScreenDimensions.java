package support;

import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, from its display metrics. kind names the user; the memory size
 * calculator's is 25.
 */
public final class ScreenDimensions {
    public final int kind;
    public final DisplayMetrics metrics;

    /**
     * Keeps the caller's metrics object itself, not a copy.
     */
    public ScreenDimensions(int kind, DisplayMetrics metrics) {
        this.kind = kind;
        this.metrics = metrics;
    }
}
