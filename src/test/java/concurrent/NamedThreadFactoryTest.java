package concurrent;

import static org.junit.Assert.*;

import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import threads.DelegateThreadFactory;

@RunWith(RobolectricTestRunner.class)
public class NamedThreadFactoryTest {

    @Test
    public void poolThreadsAreNamedRunAtPriorityAndSurviveThrows() throws Exception {
        NamedThreadFactory factory = new NamedThreadFactory(new DelegateThreadFactory(), "source", false);
        DelegatingExecutorService pool = new DelegatingExecutorService(
                new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), factory));
        assertEquals("glide-source-thread-0 5", pool.submit(
                () -> Thread.currentThread().getName() + " " + Process.getThreadPriority(Process.myTid())).get());
        Thread thrower = factory.newThread(() -> {
            throw new IllegalStateException("boom");
        });
        assertEquals("glide-source-thread-1", thrower.getName());
        thrower.start();
        thrower.join();
        assertEquals("boom", ShadowLog.getLogsForTag("ThreadFactory").get(0).throwable.getMessage());
        pool.shutdown();
    }
}
