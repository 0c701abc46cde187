/*
 * Static wrapper that attaches a per-frame update listener to a view property animator and returns
 * the animator that setUpdateListener gives back, so calls can chain.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.ViewPropertyAnimator;

public abstract class AnimatorHelper {

    public static ViewPropertyAnimator setAnimatorUpdateListener(
            ViewPropertyAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        return animator.setUpdateListener(listener);
    }
}
