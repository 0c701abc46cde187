package app.provider;

import java.lang.reflect.Type;

/**
 * The type Gson reads and writes the url-to-id map with.
 */
public final class PrefsHolder {
    public final Type value;

    public PrefsHolder() {
        this.value = new UrlIdMapType().getType();
    }
}
