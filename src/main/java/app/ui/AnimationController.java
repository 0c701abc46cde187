package app.ui;

/**
 * An insets animation in progress; InsetsAnimationUpdateListener moves it on each frame.
 */
public final class AnimationController {
    public final Animation animation;

    public AnimationController() {
        // Made once with the controller, so every frame update moves the same Animation.
        this.animation = new Animation();
    }

    /** Progress from 0 (start) to 1 (end). */
    public static final class Animation {
        public float fraction;

        /**
         * There is no clamping here: a value outside 0 to 1 is stored as given.
         */
        public void setFraction(float fraction) {
            this.fraction = fraction;
        }

        public float getFraction() {
            return fraction;
        }
    }
}
