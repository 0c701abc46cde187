package lazy;

import kotlin.jvm.functions.Function0;

/**
 * A value built by its initializer on first use and kept; every accessor returns that one value.
 */
public final class LazyValue {
    private Function0 initializer;
    private Object value;

    public LazyValue(Function0 initializer) {
        this.initializer = initializer;
    }

    /**
     * Synchronized so two threads cannot both run the initializer. A null result is kept like any
     * other. If the initializer throws, it stays and is tried again on the next call.
     */
    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            // Dropped once used, so the value is built only once.
            initializer = null;
        }
        return value;
    }

    public Object get() {
        return getValue();
    }

    public Object getHandler() {
        return getValue();
    }
}
