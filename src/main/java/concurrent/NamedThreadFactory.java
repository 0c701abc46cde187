/*
 * Creates threads through a delegate factory, wrapping each runnable in a PriorityRunnable built
 * with this factory and the value 5. Each thread is then named with a running counter. The daemon
 * and defaultConfig fields are stored at construction for use through the factory reference handed
 * to PriorityRunnable.
 */
package concurrent;

import tasks.PriorityRunnable;

import threads.DelegateThreadFactory;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final ExecutorDefaults defaultConfig;
    public final ThreadFactory delegate;
    public final boolean daemon;
    public final String name;
    /**
     * Starts at 0 and is shared by every thread this factory makes, so thread numbers are unique
     * per factory.
     */
    public final AtomicInteger threadCounter = new AtomicInteger();

    public NamedThreadFactory(DelegateThreadFactory delegateThreadFactory, String name, boolean daemon) {
        this.delegate = delegateThreadFactory;
        this.name = name;
        this.defaultConfig = ExecutorDefaults.DEFAULT_POOL;
        this.daemon = daemon;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        PriorityRunnable priorityRunnable = new PriorityRunnable(this, 5, runnable);
        Thread newThread = this.delegate.newThread(priorityRunnable);
        // getAndIncrement is atomic, so concurrent calls get distinct numbers. With name "source",
        // the first two threads become "glide-source-thread-0" and "glide-source-thread-1".
        newThread.setName("glide-" + this.name + "-thread-" + this.threadCounter.getAndIncrement());
        return newThread;
    }
}
