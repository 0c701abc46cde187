/*
 * Builds a DiskLruCacheWrapper capped at 262144000 bytes (250 MiB). Its directory comes from the
 * config pair: the Context's cache directory, or a subdirectory of it named by the second value
 * when that value is non-null.
 */
package app.cache;

import android.content.Context;

import disk.DiskLruCacheWrapper;

import holder.ValuePair;

import java.io.File;

/**
 * 磁盘缓存工厂类基类
 */
public abstract class DiskCacheBuilder {
    public final long maxSize = 262144000L;

    public final ValuePair config;

    /**
     * 获取标准磁盘缓存
     */
    public final DiskLruCacheWrapper createDiskCache() {


        File directory = ((Context) this.config.first).getCacheDir();
        if (directory == null) {
            directory = null;
        } else if ((String) this.config.second != null) {
            directory = new File(directory, (String) this.config.second);
        }

        // A null base directory yields no cache, and callers get null.
        if (directory == null) {
            return null;
        }


        // A missing directory is created. If mkdirs fails, null is returned instead of a cache
        // over an unusable path.
        if (!directory.isDirectory()) {
            boolean created = directory.mkdirs();
            if (!created) {
                return null;
            }

        }

        return new DiskLruCacheWrapper(directory, this.maxSize);
    }

    public DiskCacheBuilder(ValuePair config) {
        this.config = config;
    }
}
