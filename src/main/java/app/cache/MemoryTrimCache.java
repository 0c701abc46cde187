/*
 * An LruCache with two modes chosen by constructor. Mode 0 holds Resources weighed by their own
 * size and passes evicted ones to the Engine's recycler. Mode 1 holds up to 500 ModelKey entries
 * of weight 1 and returns evicted keys to ModelKey.KEY_QUEUE for reuse. trimMemory maps Android
 * trim levels onto trimToSize.
 */
package app.cache;

import android.content.ComponentCallbacks2;

import engine.Engine;
import engine.Resource;

import java.util.ArrayDeque;

import keys.CacheKey;

import loader.ModelCache;
import loader.ModelKey;

import util.LruCache;

public final class MemoryTrimCache extends LruCache {
    public final int kind;
    public Object owner;

    @Override
    public final int getSize(Object value) {
        switch (kind) {
            case 0: {
                Resource resource = (Resource) value;
                if (resource != null) {
                    return resource.getSize();
                }
                // A null value still counts as weight 1.
                return  1;
            }
            default: {
                return 1;
            }
        }
    }

    @Override
    public final void onItemEvicted(Object key, Object oldValue) {
        switch (kind) {
            case 0: {
                CacheKey k = (CacheKey) key;
                Resource resource = (Resource) oldValue;
                // owner is set only by the model-cache constructor. In mode 0 it must be assigned
                // from outside before evictions are recycled; while it is null, evicted resources
                // are dropped.
                ResourceCacheList cache = (ResourceCacheList) owner;
                if (cache != null && resource != null) {
                    ((Engine) cache).recycler.recycle(resource, true);
                }

                return;
            }
            default: {
                ModelKey object = (ModelKey) key;
                // getClass() throws NullPointerException for a null key, so a null never reaches
                // the shared queue.
                object.getClass();

                ArrayDeque arrayDeque = ModelKey.KEY_QUEUE;
                // KEY_QUEUE is a static deque, so offers synchronize on the deque itself.
                synchronized (arrayDeque) {
                    arrayDeque.offer(object);
                }
            }
        }
    }

    public MemoryTrimCache(long size) {
        super(size);
        kind = 0;
    }

    public MemoryTrimCache(ModelCache cache) {
        super(500L);
        kind = 1;
        owner = cache;

    }

    public final void trimMemory(int level) {
        // Level 40 (background) and above empties the cache. Level 20 (UI hidden) and above, or
        // level 15 (running critical), halves it; for example, a maxSize of 1000 trims to 500.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            long maxEntries = 0L ;
            this.trimToSize(maxEntries);
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            long currentMax;
            // maxSize is read under the cache's monitor, so the halving uses a consistent value.
            synchronized (this) {
                currentMax = maxSize;
            }
            this.trimToSize(currentMax / 2);
        }
    }
}
