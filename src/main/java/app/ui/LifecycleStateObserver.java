/*
 * Tracks one target lifecycle state for the shared dispatcher. Entering the state adds a null
 * entry to the dispatcher's callback list, and leaving it removes one. Destroy runs the
 * dispatcher's full cleanup instead. Each of these paths ends by running the dispatcher's
 * runnable.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LifecycleStateObserver implements LifecycleEventObserver {

    public final OnBackPressedDispatcher dispatcher;
    public final Lifecycle.State state;

    public LifecycleStateObserver(OnBackPressedDispatcher dispatcher, Lifecycle.State state) {
        this.dispatcher = dispatcher;
        this.state = state;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        OnBackPressedDispatcher dispatcher = this.dispatcher;
        Lifecycle.State state = this.state;
        Intrinsics.checkNotNullParameter(state, "state");
        // Ordinals follow the AndroidX state order, so CREATED, STARTED and RESUMED map to
        // ON_CREATE, ON_START and ON_RESUME. DESTROYED and INITIALIZED give null, so no up event
        // matches.
        int ordinal = state.ordinal();
        // Event that moves the lifecycle up into the observed state
        Lifecycle.Event upEvent = ordinal != 2
                ? ordinal != 3 ? ordinal != 4 ? null : Lifecycle.Event.ON_RESUME
                : Lifecycle.Event.ON_START : Lifecycle.Event.ON_CREATE;
        Runnable onBackPressed = dispatcher.onBackPressed;
        CopyOnWriteArrayList callbacks = dispatcher.callbacks;
        if (event == upEvent) {
            // Each up event adds another null, so repeated entries stack and each down event
            // removes only one of them.
            callbacks.add(null);
            onBackPressed.run();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            dispatcher.runCallbacks();
        } else if (event == Lifecycle.Event.downFrom(state)) {
            callbacks.remove(null);
            onBackPressed.run();
        }
    }
}
