/*
 * Pairs an animation state with its view, fixed at construction.
 */
package app.util;

import android.view.View;

public final class AnimationState {
    public final View view;

    public AnimationState(View view) {
        this.view = view;
    }
}
