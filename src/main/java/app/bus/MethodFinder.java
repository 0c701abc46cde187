package app.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handler lists per subscriber class, and a small pool of scan states so that registering does not
 * allocate fresh maps every time.
 */
public abstract class MethodFinder {
    /**
     * Shared by all threads without the bus lock; ConcurrentHashMap allows concurrent reads and
     * puts.
     */
    public static final ConcurrentHashMap<Class<?>, List<HandlerMethod>> cache = new ConcurrentHashMap<>();

    /**
     * At most four idle states are kept; more scans at once allocate new ones.
     */
    private static final SearchState[] POOL = new SearchState[4];

    public static SearchState obtainState() {
        // Emptying the slot under the lock means two threads never get the same state.
        synchronized (POOL) {
            for (int i = 0; i < POOL.length; i++) {
                SearchState state = POOL[i];
                if (state != null) {
                    POOL[i] = null;
                    return state;
                }
            }
        }
        // Pool empty: a fresh state, made outside the lock.
        return new SearchState();
    }

    /**
     * The caller keeps the returned copy; the state itself is cleared and reused by later scans.
     */
    public static ArrayList<HandlerMethod> releaseMethods(SearchState state) {
        // Copied first, since clear below would also empty the list handed out.
        ArrayList<HandlerMethod> found = new ArrayList<>(state.methods);
        state.clear();
        synchronized (POOL) {
            for (int i = 0; i < POOL.length; i++) {
                // Pool full: the state is left to the garbage collector.
                if (POOL[i] == null) {
                    POOL[i] = state;
                    break;
                }
            }
        }
        return found;
    }
}
