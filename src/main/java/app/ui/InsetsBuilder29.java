package app.ui;

import android.view.WindowInsets;

import app.util.Insets;

/**
 * API 29 has a platform builder, but only for the system window, the gesture areas and the
 * tappable element; the bars still share the system window.
 */
public final class InsetsBuilder29 extends InsetsBuilderBase {
    public final WindowInsets.Builder builder;

    public InsetsBuilder29(WindowInsetsCompat insets) {
        super(insets);
        // Starts from the given platform insets, so types that are never set keep their values.
        this.builder = new WindowInsets.Builder(insets.insets);
    }

    @Override
    public final void setInsets(int typeBit, Insets insets) {
        switch (typeBit) {
            case 16:
                builder.setSystemGestureInsets(WindowInsetsCompat.toPlatformInsets(insets));
                return;
            case 32:
                builder.setMandatorySystemGestureInsets(WindowInsetsCompat.toPlatformInsets(insets));
                return;
            case 64:
                builder.setTappableElementInsets(WindowInsetsCompat.toPlatformInsets(insets));
                return;
            default:
                // Status bars, navigation bars and every other bit go to the base class, which
                // keeps only the two bars.
                super.setInsets(typeBit, insets);
        }
    }

    @Override
    public final WindowInsetsCompat build() {
        // The system window is set last from both bars, so it replaces the one the builder started
        // with; e.g. status top 60 and navigation bottom 120 give top 60 and bottom 120.
        builder.setSystemWindowInsets(WindowInsetsCompat.toPlatformInsets(Insets.max(statusBars, navigationBars)));
        return new WindowInsetsCompat(builder.build());
    }
}
