package app.util;

/**
 * Holds the state of a running animation; InvalidateOnUpdateListener reads it as an AnimationState.
 */
public final class AnimationHolder {
    /**
     * Typed Object, but InvalidateOnUpdateListener reads it as an AnimationState, so only that
     * type belongs here.
     */
    public final Object state;

    public AnimationHolder(Object state) {
        this.state = state;
    }
}
