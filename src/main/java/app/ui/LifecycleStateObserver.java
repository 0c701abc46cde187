package app.ui;

import androidx.lifecycle.k_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.t_2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class LifecycleStateObserver implements r_2 {

    public final OnBackPressedDispatcher dispatcher;
    public final n_2 state;

    public LifecycleStateObserver(OnBackPressedDispatcher dispatcher, n_2 state) {
        this.dispatcher = dispatcher;
        this.state = state;
    }

    @Override
    public final void onStateChanged(t_2 source, m_2 event) {
        OnBackPressedDispatcher dispatcher = this.dispatcher;
        n_2 state = this.state;
        com.bumptech.glide.m_2.l(state, "state");
        // Ordinals 2, 3 and 4 map to ON_CREATE, ON_START and ON_RESUME. Any other state yields
        // null, and the first branch then matches no real event.
        int ordinal = state.ordinal();
        // Event that moves the lifecycle up into the observed state
        m_2 upEvent = ordinal != 2
                ? ordinal != 3 ? ordinal != 4 ? null : m_2.ON_RESUME
                : m_2.ON_START : m_2.ON_CREATE;
        Runnable onBackPressed = dispatcher.onBackPressed;
        CopyOnWriteArrayList callbacks = dispatcher.callbacks;
        // In both branches the callbacks list changes before onBackPressed runs, so the runnable
        // sees the new contents.
        if (event == upEvent) {
            callbacks.add(null);
            onBackPressed.run();
        } else if (event == m_2.ON_DESTROY) {
            // ON_DESTROY is tested before the state's other event, so destroy always takes the
            // full cleanup path.
            dispatcher.runCallbacks();
        } else if (event == k_2.a(state)) {
            callbacks.remove(null);
            onBackPressed.run();
        }
    }
}
