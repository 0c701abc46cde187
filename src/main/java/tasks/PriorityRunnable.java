package tasks;

import android.os.Process;

import concurrent.NamedThreadFactory;
import defaults.DefaultConfig;

/**
 * A pool thread's body: it sets the thread's priority and runs the task, handing what the task
 * throws to the factory's default configuration.
 */
public final class PriorityRunnable implements Runnable {
    public final NamedThreadFactory factory;
    public final int priority;
    public final Runnable runnable;

    public PriorityRunnable(NamedThreadFactory factory, int priority, Runnable runnable) {
        this.factory = factory;
        this.priority = priority;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // Set here, on the new thread itself: the platform priority is per thread.
        Process.setThreadPriority(priority);
        // Throwable is caught, errors included, so the pool thread does not die from the task and
        // the configuration decides what happens.
        try {
            runnable.run();
        } catch (Throwable t) {
            ((DefaultConfig) factory.defaultConfig).handle(t);
        }
    }
}
