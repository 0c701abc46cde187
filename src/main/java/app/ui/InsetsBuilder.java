package app.ui;

import app.util.Insets;

/**
 * Builds new window insets from existing ones, one type bit at a time.
 */
public interface InsetsBuilder {

    /**
     * typeBit is a single WindowInsetsCompat type bit such as 1 or 2, not a mask.
     */
    void setInsets(int typeBit, Insets insets);

    WindowInsetsCompat build();
}
