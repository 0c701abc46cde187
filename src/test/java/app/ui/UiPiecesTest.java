package app.ui;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsets.Type;
import android.widget.FrameLayout;
import androidx.lifecycle.*;
import androidx.lifecycle.Lifecycle.Event;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.util.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiPiecesTest implements LifecycleOwner {
    final Activity activity = Robolectric.setupActivity(Activity.class);
    final View a = new View(activity), b = new View(activity);
    String seen;
    int invalidated;

    /**
     * createUnsafe skips the main-thread check, so the test thread can drive the registry.
     */
    final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);
    final List<String> runs = new ArrayList<>();
    // Each run records how many callbacks and cancellables it sees.
    final OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(
            () -> runs.add(this.dispatcher.callbacks.size() + "," + this.dispatcher.cancellables.size()));

    public Lifecycle getLifecycle() {
        return registry;
    }

    void observe(Lifecycle.State state, Event... events) {
        // Every observe adds its observer under the null key, replacing any earlier one.
        dispatcher.cancellables.put(null, new LifecycleCancellable(registry, new LifecycleStateObserver(dispatcher, state)));
        // Each observe adds its own destroy observer, and its dispatcher records "destroy".
        registry.addObserver(new DestroyObserver(new OnBackPressedDispatcher(() -> runs.add("destroy"))));
        for (Event event : events) {
            registry.handleLifecycleEvent(event);
        }
    }

    @Test
    public void lifecycleObserverFollowsItsStateUntilUnregistered() {
        observe(Lifecycle.State.STARTED, Event.ON_CREATE, Event.ON_START,
                Event.ON_RESUME, Event.ON_PAUSE, Event.ON_STOP, Event.ON_START);
        dispatcher.runCallbacks();
        assertEquals(1, registry.getObserverCount());
        registry.handleLifecycleEvent(Event.ON_DESTROY);
        // Each run shows the callback count, then the cancellable count, as the dispatcher's
        // runnable records them.
        assertEquals(Arrays.asList("1,1", "0,1", "1,1", "0,0", "destroy"), runs);
    }

    @Test
    public void destroyComesFirst() {
        // CREATED's down event is ON_DESTROY itself; destroy still takes the full cleanup.
        observe(Lifecycle.State.CREATED, Event.ON_CREATE, Event.ON_START, Event.ON_STOP, Event.ON_DESTROY);
        // The destroy observer runs before the state observer's last run, even though it was added
        // later.
        assertEquals(Arrays.asList("1,1", "destroy", "0,0"), runs);
    }

    static String join(Iterator it) {
        StringBuilder s = new StringBuilder();
        it.forEachRemaining(s::append);
        // After the elements are used up, remove must still be refused.
        assertThrows(UnsupportedOperationException.class, it::remove);
        return s.toString();
    }

    @Test
    public void iteratorsRemoveOnlyChildrenAndSkipLazily() {
        FrameLayout group = new FrameLayout(activity);
        group.addView(a);
        group.addView(b);
        Iterator it = new SwitchCallback(0, group).iterator();
        assertSame(a, it.next());
        // remove takes the child out of the group itself.
        it.remove();
        assertSame(b, it.next());
        assertEquals(1, group.getChildCount());
        // Past the last child this iterator throws IndexOutOfBoundsException, not
        // NoSuchElementException.
        assertThrows(IndexOutOfBoundsException.class, it::next);
        assertEquals("12", join(new MultiIterator(1, kotlin.collections.ArraysKt.asList(new int[] {1, 2}))));
        MultiIterator array = new MultiIterator(new Object[] {"a"});
        assertEquals("a", join(array));
        assertThrows(NoSuchElementException.class, array::next);
        // The failed next leaves position at 1; it does not move past the end.
        assertEquals(1, array.position);
        // Starting at 2 skips the first two elements, giving 3 and 4. A start past the end gives
        // nothing.
        assertEquals("34", join(new MultiIterator(new IterableWithPosition(Arrays.asList(1, 2, 3, 4), 2))));
        assertEquals("", join(new MultiIterator(new IterableWithPosition(Arrays.asList(1, 2), 5))));
        assertEquals("xy", join(new SwitchCallback(1, Arrays.asList("x", "y")).iterator()));
    }

    @Test
    public void edgesIncludeMargins() {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(100, 50);
        params.setMargins(5, 6, 5, 6);
        a.setLayoutParams(params);
        a.layout(10, 20, 110, 70);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        ChildBoundsCallback horizontal = new SwitchCallback(0, layout), vertical = new SwitchCallback(1, layout);
        // Horizontal: the end is 110 + 5 = 115 and the start is 10 - 5 = 5.
        assertEquals("115,5", horizontal.getChildEnd(a) + "," + horizontal.getChildStart(a));
        // Vertical: the end is 70 + 6 = 76 and the start is 20 - 6 = 14.
        assertEquals("76,14", vertical.getChildEnd(a) + "," + vertical.getChildStart(a));
    }

    static String bars(WindowInsets in) {
        return in.getInsets(Type.statusBars()).top + "," + in.getInsets(Type.navigationBars()).bottom;
    }

    static WindowInsetsCompat insets(int top, int bottom) {
        return new WindowInsetsCompat(new WindowInsets.Builder()
                .setInsets(Type.statusBars(), android.graphics.Insets.of(0, top, 0, 0))
                .setInsets(Type.navigationBars(), android.graphics.Insets.of(0, 0, 0, bottom)).build());
    }

    @Test
    public void insetsFramesInterpolateAndTheEndRestores() {
        FrameLayout root = new FrameLayout(activity) {
            public void invalidate() {
                invalidated++;
            }
        };
        root.addView(a);
        activity.setContentView(root);
        a.setOnApplyWindowInsetsListener((v, in) -> {
            seen = bars(in);
            return in;
        });
        AnimationController controller = new AnimationController();
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // A null interpolator makes the animator linear, so fraction 0.25 is used as it stands.
        animator.setInterpolator(null);
        animator.setCurrentFraction(0.25f);
        // Only the status bars (bit 1) animate; the navigation bar keeps the first insets.
        new InsetsAnimationUpdateListener(controller, insets(100, 40), insets(0, 0), 1, root).onAnimationUpdate(animator);
        // The top of 25 lies a quarter of the way between 0 and 100. The bottom stays 40.
        assertEquals("25,40", seen);
        new SwitchAnimatorListener(1, null, controller, root).onAnimationEnd(animator);
        // The end sets the fraction to 1, and the view gets the root's real insets back.
        assertEquals(1, controller.animation.getFraction(), 0);
        assertEquals(bars(root.getRootWindowInsets()), seen);
        new InvalidateOnUpdateListener(new AnimationHolder(new AnimationState(a)), a).onAnimationUpdate(animator);
        assertEquals(1, invalidated);
        // Each side is the inset less its offset, floored at 0: 10 - 20 gives 0, 10 - 5 = 5, 10 -
        // 0 = 10, and 10 + 5 = 15.
        assertEquals("Insets{left=0, top=5, right=10, bottom=15}",
                WindowInsetsCompat.createInsets(new Insets(10, 10, 10, 10), 20, 5, 0, -5).toString());
    }
}
