/*
 * Holds three lazily created shared values: the preferences, a Gson instance and a map type.
 * DownloadUtils reads them to store its url-to-download-id map as JSON under one preference key.
 */
package app.provider;

import android.content.SharedPreferences;

import lazy.LazyValue;

public abstract class DownloadPrefs {
    public static final LazyValue preferences = new LazyValue(ServiceFactory.PREFERENCES);
    public static final LazyValue gsonHolder = new LazyValue(ServiceFactory.GSON);
    public static final LazyValue urlIdMapTypeHolder = new LazyValue(ServiceFactory.DEFAULT_VALUE);

    public static SharedPreferences getPreferences() {
        Object obj = preferences.get();
        return (SharedPreferences) obj;
    }
}
