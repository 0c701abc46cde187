package engine;

import android.os.Handler;
import android.os.Looper;

/**
 * Recycles resources on the main thread.
 */
public final class ResourceRecycler {
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        ((Resource) message.obj).recycle();
        return true;
    });
    public boolean recycling;

    /**
     * Recycling a resource can recycle others it holds; those, and forced ones, wait for the next
     * message instead of running inside the first.
     */
    public synchronized void recycle(Resource resource, boolean forceNextFrame) {
        if (recycling || forceNextFrame) {
            handler.obtainMessage(1, resource).sendToTarget();
        } else {
            recycling = true;
            resource.recycle();
            recycling = false;
        }
    }
}
