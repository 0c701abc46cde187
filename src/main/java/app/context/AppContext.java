package app.context;

import android.app.Application;
import android.content.Context;

import com.qd.jjtv.apk.MyApplication;

/**
 * The process's application, as set by MyApplication.onCreate; every accessor returns the same
 * object under the name its callers use.
 */
public final class AppContext {
    private AppContext() {
    }

    public static Application getApplication() {
        // A static field, null until MyApplication.onCreate has set it.
        return MyApplication.instance;
    }

    public static Context getContext() {
        return MyApplication.instance;
    }

    public static Context get() {
        return MyApplication.instance;
    }
}
