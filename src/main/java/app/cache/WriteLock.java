package app.cache;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Lock for writing one disk cache entry. interestedThreads counts the threads holding or waiting
 * for it; the last one gives it back to the pool.
 */
public final class WriteLock {
    /**
     * ReentrantLock: only the thread that locked it may unlock it.
     */
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
