/*
 * Shared state for the lifecycle observers. It holds a list that gains and loses null entries as
 * lifecycle states are entered and left, a map of observer registrations keyed by null, and a
 * runnable run after every change.
 */
package app.ui;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OnBackPressedDispatcher {
    public final Runnable onBackPressed;

    public final CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList();

    public final HashMap cancellables = new HashMap();

    public OnBackPressedDispatcher(Runnable onBackPressed) {
        this.onBackPressed = onBackPressed;
    }

    /**
     * Drops one null entry, then unregisters and releases the stored observer if there is one. The
     * runnable runs even when nothing was removed.
     */
    public final void runCallbacks() {
        this.callbacks.remove(null);
        LifecycleCancellable cancellable
                = (LifecycleCancellable) this.cancellables.remove(null);
        if (cancellable != null) {
            cancellable.registry.removeObserver(cancellable.callback);
            cancellable.callback = null;
        }
        this.onBackPressed.run();
    }

}
