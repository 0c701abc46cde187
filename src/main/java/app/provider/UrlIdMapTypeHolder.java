package app.provider;

import java.lang.reflect.Type;

/**
 * The type Gson reads and writes the url-to-id map with.
 */
public final class UrlIdMapTypeHolder {
    public final Type value;

    public UrlIdMapTypeHolder() {
        // Read once, in the constructor; each holder keeps its own Type.
        this.value = new UrlIdMapType().getType();
    }
}
