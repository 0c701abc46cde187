/*
 * Reuses DiskCacheBuilder's cache creation unchanged and passes the config pair straight through.
 */
package app.cache;

import holder.ValuePair;

/**
 * 使用默认内部缓存目录创建磁盘缓存。
 */
public final class InternalDiskCacheFactory extends DiskCacheBuilder {
    public InternalDiskCacheFactory(ValuePair config) {
        super(config) ;
    }
}
