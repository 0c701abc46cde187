package app.cache;

/**
 * Owner of a memory cache: the resources the cache drops are handed back to it for recycling.
 */
public interface ResourceCacheList {
}
