package threads;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the plain thread that NamedThreadFactory then names.
 */
public final class DelegateThreadFactory implements ThreadFactory {

    @Override
    public Thread newThread(Runnable runnable) {
        // The new thread takes its daemon status and priority from the creating thread.
        return new Thread(runnable);
    }
}
