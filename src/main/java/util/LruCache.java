package util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the total size of its values within maxSize by dropping the least recently used first.
 */
public class LruCache {
    /** Access order, so the first entry is the least recently used. */
    public final LinkedHashMap cache = new LinkedHashMap(100, 0.75f, true);
    public long maxSize;
    public long currentSize;

    public LruCache(long maxSize) {
        this.maxSize = maxSize;
    }

    /** Size of one value; 1 makes maxSize a count of entries. */
    protected int getSize(Object value) {
        return 1;
    }

    /** Called for each value dropped or replaced by another. */
    protected void onItemEvicted(Object key, Object value) {
    }

    public synchronized Object get(Object key) {
        return cache.get(key);
    }

    public synchronized Object put(Object key, Object value) {
        // getSize runs before the null check, so it must accept null.
        int size = getSize(value);
        // A value as large as the cache would push out everything else, so it is refused.
        if (size >= maxSize) {
            // The refused value is still reported as evicted, and any old value under the key
            // stays.
            onItemEvicted(key, value);
            return null;
        }
        // A null value adds no size, but a non-null value it replaces is still subtracted.
        if (value != null) {
            currentSize += size;
        }
        Object old = cache.put(key, value);
        if (old != null) {
            currentSize -= getSize(old);
            // Putting an equal value again is not reported as an eviction.
            if (!old.equals(value)) {
                onItemEvicted(key, old);
            }
        }
        // Trimming after the put can drop older entries, least recently used first.
        trimToSize(maxSize);
        return old;
    }

    protected synchronized void trimToSize(long size) {
        while (currentSize > size) {
            Iterator it = cache.entrySet().iterator();
            // getSize must give a value the same size it had when added. Otherwise currentSize
            // drifts and next() can fail on an empty map.
            Map.Entry eldest = (Map.Entry) it.next();
            Object value = eldest.getValue();
            currentSize -= getSize(value);
            it.remove();
            onItemEvicted(eldest.getKey(), value);
        }
    }
}
