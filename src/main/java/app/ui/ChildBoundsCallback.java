package app.ui;

import android.view.View;

/**
 * Edges of a laid-out child on one axis, margins included.
 */
public interface ChildBoundsCallback {

    /** Far edge plus the far margin. */
    int getChildEnd(View view);

    /** Near edge minus the near margin. */
    int getChildStart(View view);
}
