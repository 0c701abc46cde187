package disk;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.cache.ArrayPool;
import app.cache.DiskCacheFactory;
import app.cache.WriteLock;
import engine.DataWriter;
import keys.CacheKey;

/**
 * Disk cache: one file per key in the directory, named by the key's safe name. Past maxSize bytes
 * the least recently used files are deleted.
 */
public final class DiskLruCacheWrapper implements DiskCacheFactory {
    public final File directory;
    public final long maxSize;

    /** File lengths by name, least recently used first. */
    public final LinkedHashMap entries = new LinkedHashMap(16, 0.75f, true);
    /**
     * The sum of the lengths in entries, in bytes; it is changed only under this object's lock.
     */
    public long size;

    /** Locks of the names being written, so two writers of one key do not mix. */
    public final HashMap locks = new HashMap();
    /**
     * Pool of WriteLocks, reused instead of making a new one per write.
     */
    public final ArrayPool lockPool = new ArrayPool(0);

    public DiskLruCacheWrapper(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
        // Files of an earlier run count too, the oldest taken as least recently used.
        File[] files = directory.listFiles();
        if (files != null) {
            // Insertion follows this order, so the least recently modified file is the first to be
            // trimmed.
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            for (File file : files) {
                entries.put(file.getName(), file.length());
                size += file.length();
            }
        }
    }

    @Override
    public File getCacheFile(CacheKey key) {
        String name = key.getSafeName();
        // Only the map needs the lock; the File is built outside it.
        synchronized (this) {
            // The lookup also marks the entry as just used.
            if (entries.get(name) == null) {
                return null;
            }
        }
        return new File(directory, name);
    }

    @Override
    public void writeToCache(CacheKey key, DataWriter writer) {
        String name = key.getSafeName();
        // Held across the check and the write, so only one thread writes a given name at a time.
        WriteLock writeLock = acquire(name);
        try {
            synchronized (this) {
                // Another writer got there first; entries never change once written.
                if (entries.containsKey(name)) {
                    return;
                }
            }
            File temp = new File(directory, name + ".tmp");
            File file = new File(directory, name);
            // Written aside and renamed, so a reader never sees half a file.
            if (writer.write(temp) && temp.renameTo(file)) {
                synchronized (this) {
                    // Counted only after the rename, so a failed write adds nothing to size.
                    entries.put(name, file.length());
                    size += file.length();
                    // If the new file alone is larger than maxSize, this can delete it too.
                    trimToSize();
                }
            } else {
                // A failed write or rename leaves no temp file counted in entries.
                temp.delete();
            }
        } finally {
            release(name, writeLock);
        }
    }

    private void trimToSize() {
        Iterator it = entries.entrySet().iterator();
        // Eldest first; e.g. with maxSize 100 and size 130, removing eldest files of 20 and 15
        // bytes leaves 95, and the loop stops there.
        while (size > maxSize && it.hasNext()) {
            Map.Entry eldest = (Map.Entry) it.next();
            new File(directory, (String) eldest.getKey()).delete();
            size -= (Long) eldest.getValue();
            it.remove();
        }
    }

    private WriteLock acquire(String name) {
        WriteLock writeLock;
        synchronized (locks) {
            writeLock = (WriteLock) locks.get(name);
            if (writeLock == null) {
                writeLock = lockPool.get();
                locks.put(name, writeLock);
            }
            // Counted under the map lock and before waiting, so release cannot pool this lock
            // while a thread still waits for it.
            writeLock.interestedThreads++;
        }
        // Taken outside the map lock, so a long write on one name does not hold up other names.
        writeLock.lock.lock();
        return writeLock;
    }

    private void release(String name, WriteLock writeLock) {
        synchronized (locks) {
            writeLock.interestedThreads--;
            // The last interested thread is done: the lock leaves the map and goes back to the
            // pool.
            if (writeLock.interestedThreads == 0) {
                locks.remove(name);
                lockPool.put(writeLock);
            }
        }
        writeLock.lock.unlock();
    }
}
