package engine;

import android.os.Handler;
import android.os.Looper;

/**
 * Recycles resources on the main thread.
 */
public final class ResourceRecycler {
    /**
     * Bound to the main looper, so recycle runs on the main thread whichever thread drops the
     * resource.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        ((Resource) message.obj).recycle();
        return true;
    });

    public void recycle(Resource resource, boolean forceNextFrame) {
        handler.obtainMessage(1, resource).sendToTarget();
    }
}
