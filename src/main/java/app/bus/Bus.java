package app.bus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.greenrobot.eventbus.EventBusException;

/**
 * The app's event bus. Registering and unregistering are done by the subscriber itself under the
 * bus lock (see CartoonFeedFragment); the bus keeps the maps and delivers posted events.
 */
public final class Bus {
    /**
     * Created when the class loads, so getDefault needs no locking and always returns the same
     * bus.
     */
    private static final Bus DEFAULT = new Bus();

    public static Bus getDefault() {
        return DEFAULT;
    }

    private Bus() {
        // Plain HashMaps: every read and change must hold the bus monitor, as post does for its
        // lookup.
        this.typesBySubscriber = new HashMap<>();
        this.subscriptionsByEventType = new HashMap<>();
        this.logger = Logger.getLogger("Bus");
    }

    public final HashMap<Object, List<Class<?>>> typesBySubscriber;
    // Copy-on-write lists, so a post can walk a list while a handler unregisters from it.
    public final HashMap<Class<?>, CopyOnWriteArrayList<HandlerSubscription>> subscriptionsByEventType;
    public final Logger logger;

    /**
     * Callers hold the bus lock. Subscriptions stay ordered by priority, highest first; equal
     * priorities keep the order they were registered in.
     */
    public void subscribe(Object subscriber, HandlerMethod handlerMethod) {
        Class<?> eventType = handlerMethod.eventType;
        CopyOnWriteArrayList<HandlerSubscription> subscriptions = subscriptionsByEventType.get(eventType);
        if (subscriptions == null) {
            subscriptions = new CopyOnWriteArrayList<>();
            subscriptionsByEventType.put(eventType, subscriptions);
        } else {
            for (HandlerSubscription existing : subscriptions) {
                // A duplicate means the same subscriber object, compared by identity, with an
                // equal Method; the same method on another subscriber is allowed.
                if (existing.subscriber == subscriber && existing.handlerMethod.method.equals(handlerMethod.method)) {
                    throw new EventBusException("Subscriber " + subscriber.getClass()
                            + " already registered to event " + eventType);
                }
            }
        }
        int index = 0;
        int size = subscriptions.size();
        // ">=" passes equal priorities, so the newcomer goes after them. Example: priorities [5,
        // 0, 0]; adding 0 gives index 3, adding 1 gives index 1.
        while (index < size && subscriptions.get(index).handlerMethod.priority >= handlerMethod.priority) {
            index++;
        }
        // Inserting copies the backing array, so a post already walking the old array is not
        // disturbed.
        subscriptions.add(index, new HandlerSubscription(subscriber, handlerMethod));

        List<Class<?>> types = typesBySubscriber.get(subscriber);
        if (types == null) {
            types = new ArrayList<>();
            typesBySubscriber.put(subscriber, types);
        }
        // A subscriber with two handlers for one type lists the type once.
        if (!types.contains(eventType)) {
            types.add(eventType);
        }
    }

    /**
     * Delivers to the handlers registered for exactly the event's class.
     */
    public void post(Object event) {
        CopyOnWriteArrayList<HandlerSubscription> subscriptions;
        // Only the lookup is locked; handlers run without the bus lock held.
        synchronized (this) {
            subscriptions = subscriptionsByEventType.get(event.getClass());
        }
        // No handler for the class: the event is dropped without error.
        if (subscriptions == null) {
            return;
        }
        // Walks a snapshot: handlers added meanwhile miss this event, and removed ones are skipped
        // by the active check.
        for (HandlerSubscription subscription : subscriptions) {
            deliver(subscription, event);
        }
    }

    private void deliver(final HandlerSubscription subscription, final Object event) {
        switch (subscription.handlerMethod.threadMode) {
            case POSTING:
                invoke(subscription, event);
                break;
            case MAIN:
                Looper mainLooper = Looper.getMainLooper();
                // On the main thread already, the handler runs at once, before post returns.
                if (Looper.myLooper() == mainLooper) {
                    invoke(subscription, event);
                } else {
                    // Queued deliveries run on the main thread in the order they were posted.
                    new Handler(mainLooper).post(() -> invoke(subscription, event));
                }
                break;
            default:
                // Thrown on the poster's thread, which stops delivery to the handlers after this
                // one.
                throw new IllegalStateException("Unsupported thread mode: " + subscription.handlerMethod.threadMode);
        }
    }

    private void invoke(HandlerSubscription subscription, Object event) {
        // Checked at delivery time: the subscriber may have unregistered after the event was
        // posted but before a queued main-thread delivery ran.
        if (!subscription.active) {
            return;
        }
        try {
            subscription.handlerMethod.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            // One failing handler must not stop the others or the poster.
            logger.log(Level.SEVERE, "Could not dispatch event " + event.getClass() + " to "
                    + subscription.subscriber.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            // Unlike a handler's own exception, this reaches the poster and stops the remaining
            // deliveries.
            throw new IllegalStateException("Handler not accessible: " + subscription.handlerMethod.method, e);
        }
    }
}
