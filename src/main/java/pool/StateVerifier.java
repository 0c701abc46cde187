package pool;

/**
 * Catches use of a pooled object after it went back to the pool.
 */
public final class StateVerifier {
    public volatile boolean recycled;

    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }

    public void throwIfRecycled() {
        if (recycled) {
            throw new IllegalStateException("Already released");
        }
    }
}
