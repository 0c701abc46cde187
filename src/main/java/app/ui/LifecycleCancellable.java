/*
 * Pairs a lifecycle with an observer and registers the observer at construction;
 * OnBackPressedDispatcher.runCallbacks later removes it and clears the reference.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public final class LifecycleCancellable {
    /**
     * Not final, so cleanup can drop the reference after unregistering.
     */
    public LifecycleEventObserver callback;
    public final Lifecycle registry;

    public LifecycleCancellable(Lifecycle registry, LifecycleEventObserver callback){
        this.registry = registry;
        this.callback = callback;
        registry.addObserver(callback);
    }
}
