package androidx.recyclerview.widget;

import android.view.View;

/**
 * Edges of a laid-out child on one axis, margins included.
 */
public interface x0_2 {

    /** Far edge plus the far margin. */
    int a(View view);

    /** Near edge minus the near margin. */
    int b(View view);
}
