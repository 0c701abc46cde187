/*
 * On each animator frame, builds a full window-insets object for the view. Inset types selected in
 * the bit mask get per-side values computed from the start and end insets and the controller's
 * current fraction. All other types keep their start values. The result is dispatched to the view
 * together with this single controller. The controller's fraction is updated from the animator
 * first, so anything else reading that controller sees the same progress.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;

import java.util.Collections;
import java.util.List;

import app.util.Insets;

public final class InsetsAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final WindowInsetsCompat endInsets;

    public final AnimationController controller;

    public final WindowInsetsCompat startInsets;

    /**
     * Bit mask of inset types to animate; the bits 1 through 256 are examined.
     */
    public final int types;

    public final View view;

    public InsetsAnimationUpdateListener(AnimationController controller, WindowInsetsCompat startInsets, WindowInsetsCompat endInsets, int types, View view) {
        this.controller = controller;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.types = types;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        this.controller.animation.setFraction(animation.getAnimatedFraction());
        // Reads the fraction back from the controller instead of using the animator's value, so
        // whatever the controller's animation stores is what drives the insets.
        float fraction = this.controller.animation.getFraction();
        WindowInsetsCompat insets = this.startInsets;
        InsetsBuilder builder;
        // SDK 30 and above, SDK 29, and older levels each get their own builder, all seeded with
        // the start insets and chosen anew on every frame.
        if (Build.VERSION.SDK_INT >= 30)
            builder = new InsetsBuilder30(insets);
        else if (Build.VERSION.SDK_INT >= 29)
            builder = new InsetsBuilder29(insets);
        else
            builder = new InsetsBuilderBase(insets);

        // Walk every inset type bit; animated types are interpolated between start and end
        for (int i = 1; i <= 256; i <<= 1) {
            Insets result;
            if ((this.types & i) == 0) {
                // Types outside the mask keep their start insets for the whole animation.
                result = this.startInsets.impl.getInsets(i);
            } else {
                final Insets start = this.startInsets.impl.getInsets(i);
                final Insets end = this.endInsets.impl.getInsets(i);
                // Each side gets (start - end) * (1 - fraction) + 0.5, truncated to int. A start
                // left of 100, an end left of 0 and a fraction of 0.25 give 75.5, so 75 is passed;
                // at fraction 1 every side is 0.5, so 0.
                result = WindowInsetsCompat.createInsets(start, (int) ((start.left - end.left) * (1 - fraction) + 0.5),
                        (int) ((start.top - end.top) * (1 - fraction) + 0.5),
                        (int) ((start.right - end.right) * (1 - fraction) + 0.5),
                        (int) ((start.bottom - end.bottom) * (1 - fraction) + 0.5));
            }
            // All nine bits are set on the builder, so the built insets carry a value for each
            // type whatever the mask holds.
            builder.setInsets(i, result);
        }
        final WindowInsetsCompat builderinsets = builder.build();
        final List<AnimationController> controllers = Collections.singletonList(this.controller);
        // The built insets reach the view through ViewHelper, with only this listener's controller
        // in the list.
        ViewHelper.dispatchInsets(this.view, builderinsets, controllers);
    }

}
