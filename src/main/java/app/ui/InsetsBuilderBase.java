package app.ui;

import app.util.Insets;

/**
 * Before API 29 the platform holds one system window inset for both bars, so the status and
 * navigation bars are kept apart until build joins them; other types cannot be set.
 */
public class InsetsBuilderBase implements InsetsBuilder {
    public final WindowInsetsCompat insets;
    public Insets statusBars;
    public Insets navigationBars;

    public InsetsBuilderBase(WindowInsetsCompat insets) {
        this.insets = insets;
        // These are read through Impl, so before API 30 they split the one system window inset:
        // its top for status, its other sides for navigation.
        this.statusBars = insets.impl.getInsets(1);
        this.navigationBars = insets.impl.getInsets(2);
    }

    @Override
    public void setInsets(int typeBit, Insets insets) {
        // Any other bit is dropped without an error.
        if (typeBit == 1) {
            statusBars = insets;
        } else if (typeBit == 2) {
            navigationBars = insets;
        }
    }

    @Override
    public WindowInsetsCompat build() {
        // e.g. status (0, 60, 0, 0) and navigation (0, 0, 0, 120) give a system window of (0, 60,
        // 0, 120).
        Insets system = Insets.max(statusBars, navigationBars);
        return new WindowInsetsCompat(insets.insets.replaceSystemWindowInsets(system.left, system.top,
                system.right, system.bottom));
    }
}
