package app.ui;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import app.util.Insets;

/**
 * Platform window insets read by type bit: 1 status bars, 2 navigation bars, 4 caption bar, 8 IME,
 * 16 system gestures, 32 mandatory system gestures, 64 tappable element, 128 display cutout, 256
 * window decor.
 */
public final class WindowInsetsCompat {
    public final WindowInsets insets;
    public final Impl impl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
        // Impl wraps the same platform insets and answers the reads by type.
        this.impl = new Impl(insets);
    }

    /**
     * The insets reduced by the given amounts on each side, never below 0.
     */
    public static Insets createInsets(Insets insets, int left, int top, int right, int bottom) {
        // e.g. (10, 60, 10, 120) reduced by (0, 80, 0, 20) gives (10, 0, 10, 100): the top stops
        // at 0.
        return new Insets(Math.max(0, insets.left - left), Math.max(0, insets.top - top),
                Math.max(0, insets.right - right), Math.max(0, insets.bottom - bottom));
    }

    /**
     * The platform's type for a type bit. Window decor has no public platform type, so it maps to
     * 0, which reads and sets nothing.
     */
    public static int platformType(int typeBit) {
        // The input is one bit, not a mask: a combined value such as 3 also gives 0.
        switch (typeBit) {
            case 1:
                // WindowInsets.Type exists from API 30, and Impl calls this only from 30 on.
                return WindowInsets.Type.statusBars();
            case 2:
                return WindowInsets.Type.navigationBars();
            case 4:
                return WindowInsets.Type.captionBar();
            case 8:
                return WindowInsets.Type.ime();
            case 16:
                return WindowInsets.Type.systemGestures();
            case 32:
                return WindowInsets.Type.mandatorySystemGestures();
            case 64:
                return WindowInsets.Type.tappableElement();
            case 128:
                return WindowInsets.Type.displayCutout();
            default:
                return 0;
        }
    }

    public static android.graphics.Insets toPlatformInsets(Insets insets) {
        // android.graphics.Insets.of exists from API 29, the first level with a platform builder.
        return android.graphics.Insets.of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public static Insets toInsets(android.graphics.Insets insets) {
        return new Insets(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Reads one type. From API 30 the platform answers every type; before it there is one system
     * window inset, whose top is the status bar and whose other sides are the navigation bar.
     */
    public static final class Impl {
        public final WindowInsets insets;

        public Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public Insets getInsets(int typeBit) {
            if (Build.VERSION.SDK_INT >= 30) {
                // One platform call answers any type, the bars included, separately.
                return toInsets(insets.getInsets(platformType(typeBit)));
            }
            // Read once and shared by all the pre-30 cases below.
            Insets systemWindow = new Insets(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            switch (typeBit) {
                case 1:
                    // e.g. a system window of (0, 60, 0, 120) gives status (0, 60, 0, 0) and
                    // navigation (0, 0, 0, 120).
                    return new Insets(0, systemWindow.top, 0, 0);
                case 2:
                    return new Insets(systemWindow.left, 0, systemWindow.right, systemWindow.bottom);
                // Before API 29 the gesture areas and tappable elements are the system window.
                case 16:
                    return Build.VERSION.SDK_INT >= 29 ? toInsets(insets.getSystemGestureInsets()) : systemWindow;
                case 32:
                    return Build.VERSION.SDK_INT >= 29 ? toInsets(insets.getMandatorySystemGestureInsets()) : systemWindow;
                case 64:
                    return Build.VERSION.SDK_INT >= 29 ? toInsets(insets.getTappableElementInsets()) : systemWindow;
                case 128: {
                    // Cutouts exist from API 28; earlier, or with no cutout, the answer is all
                    // zero.
                    DisplayCutout cutout = Build.VERSION.SDK_INT >= 28 ? insets.getDisplayCutout() : null;
                    return cutout == null ? Insets.NONE : new Insets(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(),
                            cutout.getSafeInsetRight(), cutout.getSafeInsetBottom());
                }
                // Caption bar, IME and window decor are unknown before API 30.
                default:
                    return Insets.NONE;
            }
        }
    }
}
