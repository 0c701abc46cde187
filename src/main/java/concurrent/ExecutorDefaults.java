/*
 * Exposes one shared DefaultConfig constant, built with the argument 11.
 */
package concurrent;

import defaults.DefaultConfig;

public interface ExecutorDefaults {
    public static final DefaultConfig DEFAULT_POOL = new DefaultConfig(11);
}
