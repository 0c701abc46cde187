/*
 * Shows a four-column feed inside a pull-to-refresh layout and requests it from the network when
 * the view is ready and on each RefreshEvent posted to the shared Bus. initViews registers the
 * fragment on the Bus by finding its annotated handler methods reflectively, caching them per
 * class and subscribing each one; onDestroyView removes those subscriptions, so registration
 * follows the view's lifetime. The swipeRefresh and adapter fields are filled in initViews and
 * later read by RefreshRunnable.
 */
package app.privacy;

import app.ui.ViewInsetsCompat;
import app.ui.SwitchCallback;

import app.bus.Bus;
import app.bus.EventHandler;
import app.bus.HandlerMethod;
import app.bus.HandlerSubscription;
import app.bus.MethodFinder;
import app.bus.SearchState;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;
import com.qd.jjtv.apk.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

import app.adapter.HomeListAdapter;
import lazy.LazyValue;
import app.platform.PlatformCheck;
import app.text.TextUtil;
import app.main.ClickAction;
import app.event.RefreshEvent;

public final class CartoonFeedFragment extends LayoutFragment {
    public static final int VIEW_TYPE = 0;

    public final LazyValue feedLoader = new LazyValue(HandlerFactory.HANDLER_A);
    /**
     * Assigned in initViews from the root view and null until then; RefreshRunnable throws if it
     * runs before that.
     */
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Created in initViews; RefreshRunnable replaces its items and throws if it is still null.
     */
    public HomeListAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_cartoon_feed;
    }

    @Override
    public final void onViewReady() {
        // Runs right after initViews, as LayoutFragment.onViewCreated orders it, so swipeRefresh
        // and adapter are already set when the request starts.
        loadFeed();
    }

    @Override
    public final void initViews(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bus bus = Bus.getDefault();
        // On Android the event bus support class must be loadable; if it is missing, registration
        // fails here with a RuntimeException.
        if (PlatformCheck.isAndroidAvailable()) {
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
            }
        }
        // Handler lists are cached per subscriber class in a shared map, so the reflective scan
        // below runs only while this class has no entry; two concurrent first calls may both scan,
        // and the later put wins.
        ConcurrentHashMap cache = MethodFinder.cache;
        List handlerMethods = (List) cache.get(CartoonFeedFragment.class);
        if (handlerMethods == null) {
            // The search state from MethodFinder carries the class being scanned, the collected
            // methods and a per-event-type map used to detect duplicate handlers.
            SearchState state = MethodFinder.obtainState();
            state.currentClass = CartoonFeedFragment.class;
            state.skipSuperclasses = false;
            // Walks from this class up its superclasses: CartoonFeedFragment, then LayoutFragment,
            // then androidx Fragment, whose name prefix ends the walk before it is scanned, so two
            // classes are inspected.
            while (true) {
                Class currentClass = state.currentClass;
                if (currentClass == null) {
                    break;
                }
                Method[] declaredMethods;
                try {
                    // getDeclaredMethods can throw, for example when a signature refers to a class
                    // missing at runtime; getMethods is the fallback, and because it already
                    // returns inherited public methods, the superclass walk is stopped.
                    declaredMethods = currentClass.getDeclaredMethods();
                } catch (Throwable th) {
                    try {
                        declaredMethods = state.currentClass.getMethods();
                    } catch (LinkageError error) {
                        String message = TextUtil.join("Could not inspect methods of ".concat(state.currentClass.getName()),
                                ". Please make this class visible to EventBus annotation processor to avoid reflection.");
                        throw new EventBusException(message, error);
                    }
                    state.skipSuperclasses = true;
                }
                int length = declaredMethods.length;
                for (int i = 0; i < length; i++) {
                    Method method = declaredMethods[i];
                    int modifiers = method.getModifiers();
                    // Public, and neither static, bridge, abstract nor synthetic
                    if ((modifiers & 1) != 0 && (modifiers & 0x1448) == 0) {
                        Class[] parameterTypes = method.getParameterTypes();
                        // Only single-argument methods qualify, and that parameter's type is the
                        // event type the handler receives.
                        if (parameterTypes.length == 1) {
                            EventHandler annotation = method.getAnnotation(EventHandler.class);
                            if (annotation != null) {
                                Class eventType = parameterTypes[0];
                                HashMap methodsByEventType = state.methodsByEventType;
                                // The map holds a Method for the first handler of an event type.
                                // On a second handler, the earlier Method is checked and the entry
                                // is replaced by the state object as a marker, so later duplicates
                                // go straight to checking the new method.
                                Object previous = methodsByEventType.put(eventType, method);
                                if (previous != null) {
                                    if (previous instanceof Method) {
                                        if (!state.checkAdd((Method) previous, eventType)) {
                                            // A refusal for the earlier method is treated as
                                            // impossible and raises IllegalStateException.
                                            throw new IllegalStateException();
                                        }
                                        methodsByEventType.put(eventType, state);
                                    }
                                    // When checkAdd refuses this method, it is skipped and not
                                    // recorded.
                                    if (!state.checkAdd(method, eventType)) {
                                        continue;
                                    }
                                }
                                ThreadMode mode = annotation.threadMode();
                                ArrayList methods = state.methods;
                                int priority = annotation.priority();
                                boolean sticky = annotation.sticky();
                                // Thread mode, priority and sticky flag are read from the
                                // annotation, so onEvent below is recorded with MAIN mode.
                                methods.add(new HandlerMethod(method, eventType, mode, priority, sticky));
                            }
                        }
                    }
                }
                if (!state.skipSuperclasses) {
                    // The next superclass is stored before its name is tested, so a platform
                    // superclass ends the loop through the null assignment below.
                    String name = (state.currentClass = state.currentClass.getSuperclass()).getName();
                    if (!name.startsWith("java.") && !name.startsWith("javax.") && !name.startsWith("android.")
                            && !name.startsWith("androidx.")) {
                        continue;
                    }
                }
                state.currentClass = null;
            }
            ArrayList found = MethodFinder.releaseMethods(state);
            handlerMethods = found;
            // A subscriber without handlers is an error; among the scanned classes, only onEvent
            // carries the annotation, so the list has one entry.
            if (found.isEmpty()) {
                String message = "Subscriber " + String.valueOf(CartoonFeedFragment.class)
                        + " and its super classes have no public methods with the @Subscribe annotation";
                throw new EventBusException(message);
            }
            cache.put(CartoonFeedFragment.class, handlerMethods);
        }
        // Subscribing under the bus lock keeps the subscription maps consistent with
        // onDestroyView, which takes the same lock to unsubscribe.
        synchronized (bus) {
            for (HandlerMethod handlerMethod : (List<HandlerMethod>) handlerMethods) {
                bus.subscribe(this, handlerMethod);
            }
        }
        // The layout's root must be the SwipeRefreshLayout, and the feed RecyclerView is looked up
        // inside it.
        swipeRefresh = (SwipeRefreshLayout) view;
        swipeRefresh.setColorSchemeResources(R.color.sheet_action_bg);
        RecyclerView feedList = (RecyclerView) view.findViewById(R.id.home_recycler);
        feedList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        adapter = new HomeListAdapter();
        feedList.setAdapter(adapter);
        SwipeRefreshLayout swipeRefresh = this.swipeRefresh;
        if (swipeRefresh == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
            throw null;
        }
        SwipeRefreshInsetsListener insetsListener = new SwipeRefreshInsetsListener(this);
        // The same SwipeRefreshInsetsListener class serves as insets listener here and as refresh
        // listener below.
        ViewInsetsCompat.setOnApplyWindowInsetsListener(swipeRefresh, insetsListener);
        swipeRefresh = this.swipeRefresh;
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshInsetsListener(this));
            view.findViewById(R.id.home_tags).setOnClickListener(new ClickAction(1));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
            throw null;
        }
    }

    public final void loadFeed() {
        // Uses the same request pattern as the channel screen but with type 14; the millisecond
        // time parameter makes each URL unique, and the result goes to the SwitchCallback with
        // selector 1.
        new OkHttpClient().newCall(new Request.Builder().url("http://api.example/api/custominforecommend?version=11&time=" + System.currentTimeMillis() + "&type=14").build()).enqueue(new SwitchCallback(1, this));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        Bus bus = Bus.getDefault();
        // Undoing the registration keeps one subscription per view lifetime, since initViews
        // subscribes again whenever a new view is created.
        synchronized (bus) {
            List eventTypes = (List) bus.typesBySubscriber.get(this);
            if (eventTypes != null) {
                for (Class eventType : (List<Class>) eventTypes) {
                    // Only the event types recorded for this subscriber are visited, so the other
                    // subscriptions of the bus are left untouched.
                    List subscriptions = (List) bus.subscriptionsByEventType.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        // Removing while iterating by index requires stepping i and size back, so
                        // the element that shifts into slot i is still examined; each removed
                        // subscription is first marked inactive.
                        for (int i = 0; i < size; i++) {
                            HandlerSubscription subscription = (HandlerSubscription) subscriptions.get(i);
                            if (subscription.subscriber == this) {
                                subscription.active = false;
                                subscriptions.remove(i);
                                i--;
                                size--;
                            }
                        }
                    }
                }
                bus.typesBySubscriber.remove(this);
            } else {
                // Unregistering without an earlier registration only logs a warning.
                bus.logger.log(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + String.valueOf(CartoonFeedFragment.class));
            }
        }
    }

    @EventHandler(threadMode = ThreadMode.MAIN)
    public final void onEvent(RefreshEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        loadFeed();
    }
}
