package app.cache;

import engine.DataWriter;

import keys.CacheKey;

import java.io.File;

/**
 * Disk cache that stores entries by key.
 */
public interface DiskCacheFactory {

    /** Returns the cache file for the key. */
    File getCacheFile(CacheKey key);

    /** Writes the entry for the key with the given writer. */
    void writeToCache(CacheKey key, DataWriter writer);
}
