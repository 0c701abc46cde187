package app.cache;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import disk.DiskLruCacheWrapper;
import engine.*;
import keys.CacheKey;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    final List<String> recycled = new ArrayList<>();

    static DataWriter text(String text) {
        return file -> {
            FilesKt.writeText(file, text, Charsets.UTF_8);
            return true;
        };
    }

    @Test
    public void diskCacheDropsLeastRecentlyUsed() {
        File dir = folder.getRoot();
        // The limit is 10 bytes of file content.
        DiskLruCacheWrapper cache = new DiskLruCacheWrapper(dir, 10);
        CacheKey one = new CacheKey("one"), two = new CacheKey("two");
        cache.writeToCache(one, text("12345"));
        cache.writeToCache(two, text("abcd"));
        File file = cache.getCacheFile(one);
        // 64 hex digits: the safe name getSafeName gives for "one".
        assertEquals("7692c3ad3540bb803c020b3aee66cd8887123234ea0c6e7143c0add73ff431ed", file.getName());
        assertEquals("12345", FilesKt.readText(file, Charsets.UTF_8));
        // 5 + 4 + 3 = 12 bytes goes past 10. Reading one above left two the least recent, so two
        // is dropped, leaving 5 + 3 = 8.
        cache.writeToCache(new CacheKey("three"), text("xyz"));
        assertNull(cache.getCacheFile(two));
        // A fresh wrapper over the same directory reads the size back from disk.
        assertEquals(8, new DiskLruCacheWrapper(dir, 10).size);
    }

    void put(MemoryTrimCache cache, String name, int size) {
        cache.put(new CacheKey(name), new Resource() {
            public int getSize() {
                return size;
            }

            public void recycle() {
                recycled.add(name);
            }
        });
        // Recycling is posted to the main looper, so the looper is run before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void memoryCacheRecyclesWhatItDrops() {
        MemoryTrimCache cache = new MemoryTrimCache(10);
        // The engine makes itself the cache's owner, so dropped resources reach its recycler.
        new Engine(cache);
        put(cache, "a", 6);
        put(cache, "b", 3);
        // This read leaves b the least recently used.
        cache.get(new CacheKey("a"));
        // 6 + 3 + 2 = 11 goes past 10, so b is dropped and 8 remain.
        put(cache, "c", 2);
        // Size 10 reaches the limit, so it is refused and recycled at once.
        put(cache, "too big", 10);
        assertEquals(Arrays.asList("b", "too big"), recycled);
        // Only a goes: it is older than c, and c's 2 still fit.
        cache.trimMemory(20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("b", "too big", "a"), recycled);
    }
}
