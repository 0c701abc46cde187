package engine;

import app.cache.MemoryTrimCache;
import app.cache.ResourceCacheList;

/**
 * Owner of the memory cache: resources the cache drops are recycled through recycler.
 */
public final class Engine implements ResourceCacheList {
    public final MemoryTrimCache cache;
    public final ResourceRecycler recycler = new ResourceRecycler();

    public Engine(MemoryTrimCache cache) {
        this.cache = cache;
        // Set before any put, so the cache has an owner whose recycler takes what it drops.
        cache.owner = this;
    }
}
