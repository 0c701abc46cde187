package app.main

import android.os.Handler
import android.os.Looper

// Builds the main-looper handler that the activities' lazy holders keep.
object MainHandlerSource : () -> Handler {
    /**
     * Each call makes a new Handler; all of them post to the main looper.
     */
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
