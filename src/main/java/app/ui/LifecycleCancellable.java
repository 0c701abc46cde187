package app.ui;

import androidx.lifecycle.o_2;
import androidx.lifecycle.r_2;

public final class LifecycleCancellable {
    public r_2 callback;
    public final o_2 registry;

    public LifecycleCancellable(o_2 registry, r_2 callback){
        this.registry = registry;
        this.callback = callback;
        // Registers with the registry on construction. callback stays writable so runCallbacks can
        // clear it after unregistering.
        registry.a(callback);
    }
}
