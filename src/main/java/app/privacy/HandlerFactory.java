/*
 * Supplies objects on demand as a Function0, where the kind set in the constructor decides what
 * invoke returns. HANDLER_A and HANDLER_B build a Handler on the main looper, ADAPTER_FACTORY
 * builds a WallpaperAdapter, and every call creates a new instance.
 */
package app.privacy;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.adapter.WallpaperAdapter;

public final class HandlerFactory extends Lambda implements Function0 {
    public static final HandlerFactory ADAPTER_FACTORY;
    public static final HandlerFactory HANDLER_A;
    public static final HandlerFactory HANDLER_B;
    public final int kind;

    static {
        HANDLER_A = new HandlerFactory(0);
        HANDLER_B = new HandlerFactory(1);
        // ADAPTER_FACTORY must keep a kind other than 0 or 1, since CartoonChannelFragment casts
        // its result to WallpaperAdapter.
        ADAPTER_FACTORY = new HandlerFactory(2);
    }

    public HandlerFactory(int i) {
        super(0);
        this.kind = i;
    }

    // Kinds 0 and 1 create a main-thread handler, any other kind an adapter
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0, 1 -> {
                return new Handler(Looper.getMainLooper());
            }
            default -> {
                return new WallpaperAdapter();
            }
        }
    }
}
