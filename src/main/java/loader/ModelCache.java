package loader;

import app.cache.MemoryTrimCache;

/**
 * What was made for a model at a size, for the last 500 of them.
 */
public final class ModelCache {
    public final MemoryTrimCache cache;

    public ModelCache() {
        // Each ModelCache builds its own cache with itself as the argument.
        this.cache = new MemoryTrimCache(this);
    }
}
