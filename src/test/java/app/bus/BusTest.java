package app.bus;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;

public class BusTest {
    static final Bus BUS = Bus.getDefault();
    static final List<Object> ORDER = new ArrayList<>();
    public static class Ping {}
    public static class Gone {}

    public static class Base {
        final List<Object> seen = new ArrayList<>();
        @EventHandler public void onPing(Ping e) { seen.add("base"); }
    }

    public static class Sub extends Base {
        @Override @EventHandler public void onPing(Ping e) { seen.add("sub"); }
        @EventHandler public void onGone(Gone e) { seen.add("gone"); }
        @EventHandler public void broken(Ping e) { throw new RuntimeException("fault"); }
        public void onInt(Integer e) { ORDER.add(this); }
    }

    // The scan and subscribe of CartoonFeedFragment.initViews.
    static void register(Object subscriber) {
        SearchState state = MethodFinder.obtainState();
        for (state.currentClass = subscriber.getClass(); state.currentClass != Object.class; state.currentClass = state.currentClass.getSuperclass()) {
            for (Method m : state.currentClass.getDeclaredMethods()) {
                EventHandler a = m.getAnnotation(EventHandler.class);
                if (a == null || m.isBridge()) continue;
                Class<?> t = m.getParameterTypes()[0];
                Object previous = state.methodsByEventType.put(t, m);
                if (previous != null) {
                    if (previous instanceof Method) {
                        assertTrue(state.checkAdd((Method) previous, t));
                        state.methodsByEventType.put(t, state);
                    }
                    if (!state.checkAdd(m, t)) continue;
                }
                state.methods.add(new HandlerMethod(m, t, a.threadMode(), a.priority(), a.sticky()));
            }
        }
        synchronized (BUS) {
            for (HandlerMethod hm : MethodFinder.releaseMethods(state)) BUS.subscribe(subscriber, hm);
        }
    }

    // The unregistering of CartoonFeedFragment.onDestroyView.
    static void unregister(Object subscriber) {
        synchronized (BUS) {
            for (Class<?> t : BUS.typesBySubscriber.remove(subscriber)) {
                List<HandlerSubscription> subs = BUS.subscriptionsByEventType.get(t);
                for (int i = 0; i < subs.size(); i++) {
                    if (subs.get(i).subscriber == subscriber) { subs.get(i).active = false; subs.remove(i--); }
                }
            }
        }
    }

    // broken's exception must be logged, not thrown out of post.
    @Test public void postingReachesOverridingHandlerOnce() {
        Sub sub = new Sub();
        register(sub);
        try { BUS.post(new Ping()); } finally { unregister(sub); }
        assertEquals(List.of("sub"), sub.seen);
    }

    @Test public void checkAddSkipsOverriddenSuperclassMethod() throws Exception {
        Method subPing = Sub.class.getMethod("onPing", Ping.class);
        Method basePing = Base.class.getMethod("onPing", Ping.class);
        SearchState state = MethodFinder.obtainState();
        assertTrue(state.checkAdd(subPing, Ping.class));
        assertFalse(state.checkAdd(basePing, Ping.class));
        assertTrue(state.checkAdd(Sub.class.getMethod("broken", Ping.class), Ping.class));
        MethodFinder.releaseMethods(state);
        state = MethodFinder.obtainState();
        assertTrue(state.checkAdd(basePing, Ping.class));
        assertTrue("subclass replaces", state.checkAdd(subPing, Ping.class));
        assertTrue(MethodFinder.releaseMethods(state).isEmpty());
    }

    @Test public void priorityHighestFirstThenRegistrationOrder() throws Exception {
        Method m = Sub.class.getMethod("onInt", Integer.class);
        Sub[] s = {new Sub(), new Sub(), new Sub(), new Sub(), new Sub()};
        int[] priorities = {1, 5, 3, 5, 0};
        for (int i = 0; i < s.length; i++) {
            synchronized (BUS) { BUS.subscribe(s[i], new HandlerMethod(m, Integer.class, ThreadMode.POSTING, priorities[i], false)); }
        }
        BUS.post(7);
        for (Sub sub : s) unregister(sub);
        assertEquals(List.of(s[1], s[3], s[2], s[0], s[4]), ORDER);
    }

    @Test public void removedOrInactiveSubscriptionGetsNothing() {
        Sub kept = new Sub(), removed = new Sub();
        register(kept);
        register(removed);
        unregister(removed);
        BUS.post(new Gone());
        assertEquals(List.of("gone"), kept.seen);
        assertTrue(removed.seen.isEmpty());
        BUS.subscriptionsByEventType.get(Gone.class).get(0).active = false;
        BUS.post(new Gone());
        assertEquals(1, kept.seen.size());
        unregister(kept);
    }

    @Test(expected = EventBusException.class) public void sameHandlerTwiceIsAnError() {
        Sub sub = new Sub();
        register(sub);
        try { register(sub); } finally { unregister(sub); }
    }
}
