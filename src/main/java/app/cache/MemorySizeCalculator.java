/*
 * Gathers the ActivityManager, display metrics and a screen-count factor used to size the memory
 * caches. The factor starts at 4 below API 26 and at 1 from API 26 on. It drops to 0 on low-RAM
 * devices running API 26 or later.
 */
package app.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import support.ScreenDimensions;

/**
 * Collects the device information used to size the memory caches.
 */
public final class MemorySizeCalculator {
    public static final int LOW_MEMORY_MAX_SIZE_MULTIPLIER = Build.VERSION.SDK_INT < 26 ? 4 : 1;
    public final Context context;
    public final ScreenDimensions screenPool;
    public final ActivityManager activityManager;
    public float memoryCacheScreens = LOW_MEMORY_MAX_SIZE_MULTIPLIER;

    public MemorySizeCalculator(Context context) {
        super();
        this.context = context;
        // "activity" is the ActivityManager service name, so the cast matches the object the
        // system returns.
        activityManager = (ActivityManager) context.getSystemService("activity");
        screenPool = new ScreenDimensions(25, context.getResources().getDisplayMetrics());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (activityManager.isLowRamDevice()) {
                memoryCacheScreens = 0.0F;
            }
        }
    }
}
