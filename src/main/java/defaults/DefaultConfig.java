package defaults;

import android.util.Log;

import concurrent.ExecutorDefaults;

/**
 * What a pool thread does with a throwable its task let out. Kind 11, the shared default, logs it
 * and lets the thread go on.
 */
public final class DefaultConfig implements ExecutorDefaults {
    public final int kind;

    public DefaultConfig(int kind) {
        this.kind = kind;
    }

    /**
     * Only logs: the thread is not stopped, and the throwable is not rethrown.
     */
    public void handle(Throwable t) {
        Log.e("ThreadFactory", "A task on a pool thread threw", t);
    }
}
