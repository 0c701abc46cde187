/*
 * Invalidates, on every animator frame, the parent of the view held in the owner's animation
 * state, so that parent redraws as the animation progresses.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;

import app.util.AnimationHolder;
import app.util.AnimationState;

public final class InvalidateOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationHolder owner;

    public InvalidateOnUpdateListener(AnimationHolder owner, final View view) {
        this.owner = owner;
    }

    /**
     * owner.state must be an AnimationState, and that view's parent must be a View; otherwise the
     * casts throw on the first frame.
     */
    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        ((View) ((AnimationState) owner.state).view.getParent()).invalidate();
    }
}
