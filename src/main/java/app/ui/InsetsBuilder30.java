/*
 * Builds window insets on API 30 and later, where each type bit passes straight through to the
 * platform builder, which starts from the wrapped insets' values.
 */
package app.ui;

import android.view.WindowInsets;

import app.util.Insets;

/**
 * From API 30 the platform builder takes the insets of every type.
 */
public final class InsetsBuilder30 implements InsetsBuilder {
    public final WindowInsets.Builder builder;

    public InsetsBuilder30(WindowInsetsCompat insets) {
        this.builder = new WindowInsets.Builder(insets.insets);
    }

    @Override
    public final void setInsets(int typeBit, Insets insets) {
        // The bit is translated by platformType, so an unmapped bit such as 256 reaches the
        // builder as type 0.
        builder.setInsets(WindowInsetsCompat.platformType(typeBit), WindowInsetsCompat.toPlatformInsets(insets));
    }

    @Override
    public final WindowInsetsCompat build() {
        return new WindowInsetsCompat(builder.build());
    }
}
