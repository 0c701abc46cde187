package app.provider;

import android.content.SharedPreferences;

import lazy.AppDirs;

/**
 * Static holders for the preferences store, the Gson instance and the url-to-id map type.
 */
public abstract class DownloadPrefs {
    public static final AppDirs preferences = new AppDirs(ServiceFactory.PREFERENCES);
    public static final AppDirs gsonHolder = new AppDirs(ServiceFactory.GSON);
    public static final AppDirs urlIdMapTypeHolder = new AppDirs(ServiceFactory.DEFAULT_VALUE);

    /**
     * Casts the holder value, so anything other than SharedPreferences fails here with
     * ClassCastException.
     */
    public static SharedPreferences getPreferences() {
        Object obj = preferences.get();
        return (SharedPreferences) obj;
    }
}
