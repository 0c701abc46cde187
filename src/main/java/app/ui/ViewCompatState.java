package app.ui;

import java.util.WeakHashMap;

public abstract class ViewCompatState {
    /**
     * Weak keys, so a view held here can still be collected.
     */
    public static final WeakHashMap viewMap = new WeakHashMap();
}
