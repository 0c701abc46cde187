package util;

/**
 * When an app item was last clicked; clicks only run on the main thread.
 */
public abstract class ClickThrottle {
    /**
     * A plain static with no lock, so reads and writes must stay on the main thread.
     */
    public static long lastClickTime;
}
