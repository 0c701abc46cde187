package loader;

import java.util.ArrayDeque;

/**
 * Key of a model at a size. Keys are reused: the cache returns the keys it drops to KEY_QUEUE, and
 * obtain takes them out again.
 */
public final class ModelKey {
    public static final ArrayDeque KEY_QUEUE = new ArrayDeque(0);

    public Object model;
    public int width;
    public int height;

    public static ModelKey obtain(Object model, int width, int height) {
        ModelKey key;
        synchronized (KEY_QUEUE) {
            key = (ModelKey) KEY_QUEUE.poll();
        }
        if (key == null) {
            key = new ModelKey();
        }
        key.model = model;
        key.width = width;
        key.height = height;
        return key;
    }

    public void release() {
        synchronized (KEY_QUEUE) {
            KEY_QUEUE.offer(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ModelKey)) {
            return false;
        }
        ModelKey other = (ModelKey) o;
        return width == other.width && height == other.height && model.equals(other.model);
    }

    @Override
    public int hashCode() {
        return (height * 31 + width) * 31 + model.hashCode();
    }
}
