package app.ui;

import androidx.lifecycle.m_2;
import androidx.lifecycle.r_2;
import androidx.lifecycle.t_2;

public final class DestroyObserver implements r_2 {

    public final OnBackPressedDispatcher dispatcher;

    public DestroyObserver(OnBackPressedDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
    @Override
    public void onStateChanged(t_2 source, m_2 event) {
        // Only ON_DESTROY acts; every other event has no effect.
        if (event == m_2.ON_DESTROY)
            dispatcher.runCallbacks();
        else
            this.dispatcher.getClass();
    }
}
