package app.bus;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

/**
 * One handler found on a subscriber class, with the settings of its annotation.
 */
public final class HandlerMethod {
    /**
     * eventType is the handler's single parameter type; Bus keys subscriptions by it.
     */
    public HandlerMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.eventType = eventType;
        this.threadMode = threadMode;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Compared with equals in Bus.subscribe to reject a second registration.
     */
    public final Method method;
    public final Class<?> eventType;
    public final ThreadMode threadMode;
    public final int priority;
    public final boolean sticky;
}
