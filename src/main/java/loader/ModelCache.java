package loader;

import app.cache.MemoryTrimCache;

/**
 * What was made for a model at a size, for the last 500 of them.
 */
public final class ModelCache {
    public final MemoryTrimCache cache;

    public ModelCache() {
        this.cache = new MemoryTrimCache(this);
    }

    public Object get(Object model, int width, int height) {
        // The lookup key is only borrowed.
        ModelKey key = ModelKey.obtain(model, width, height);
        Object value = cache.get(key);
        key.release();
        return value;
    }

    public void put(Object model, int width, int height, Object value) {
        cache.put(ModelKey.obtain(model, width, height), value);
    }
}
