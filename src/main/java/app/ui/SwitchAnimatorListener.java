/*
 * Animator listener whose kind picks its behaviour. Kind 0 forwards start, end and cancel to an
 * AnimationCallbacks owner. Any other kind ignores start and cancel; on end, it sets the owning
 * controller's fraction to 1 and finishes the view through ViewHelper.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class SwitchAnimatorListener extends AnimatorListenerAdapter{
    /**
     * Decides how owner and view are cast: kind 0 needs an AnimationCallbacks owner, and other
     * kinds need an AnimationController owner and a View.
     */
    public final int kind;

    public final Object extra;
    public final Object owner;
    public final Object view;

    public SwitchAnimatorListener(int kind, Object extra, Object owner, Object view) {
        this.kind = kind;
        this.extra = extra;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 0: {
                ((AnimationCallbacks)owner).onCancel((View)view);
                return;
            }
            default:
                // For every kind but 0, cancel falls back to the adapter's empty handler.
                super.onAnimationCancel(animation);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0: {
                ((AnimationCallbacks)owner).onEnd();
                return;
            }
            default:
                ((AnimationController)owner).animation.setFraction(1);
                ViewHelper. finish((View)view);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (kind) {
            case 0: {
                ((AnimationCallbacks)owner).onStart();
                return;
            }
            default:
                // For every kind but 0, start falls back to the adapter's empty handler.
                super.onAnimationStart(animation);
        }
    }

}
