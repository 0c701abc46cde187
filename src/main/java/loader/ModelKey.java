package loader;

import java.util.ArrayDeque;

/**
 * Key of a model at a size. The cache hands the keys it drops back to KEY_QUEUE for reuse.
 */
public final class ModelKey {
    /**
     * Starts at zero capacity, and the deque grows as dropped keys come back.
     */
    public static final ArrayDeque KEY_QUEUE = new ArrayDeque(0);
}
