/*
 * Lifecycle observer that runs the shared dispatcher's cleanup when its owner is destroyed: one
 * pending entry is dropped, any stored observer is unregistered, and the dispatcher's runnable
 * runs.
 */
package app.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DestroyObserver implements LifecycleEventObserver {

    public final OnBackPressedDispatcher dispatcher;

    public DestroyObserver(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only the destroy event triggers cleanup, so earlier lifecycle transitions leave the
        // dispatcher's list and map untouched.
        if (event == Lifecycle.Event.ON_DESTROY)
            dispatcher.runCallbacks();
        else
            this.dispatcher.getClass();
    }
}
