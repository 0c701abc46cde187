package app.bus;

/**
 * A handler method bound to one subscriber object.
 */
public final class HandlerSubscription {
    public HandlerSubscription(Object subscriber, HandlerMethod handlerMethod) {
        this.subscriber = subscriber;
        this.handlerMethod = handlerMethod;
        // Starts active; only unregistering clears it.
        this.active = true;
    }

    /**
     * Compared by identity in Bus.subscribe.
     */
    public final Object subscriber;
    public final HandlerMethod handlerMethod;
    // Cleared on unregistering; volatile so a delivery already queued for the main thread sees it
    // and is dropped.
    public volatile boolean active;
}
