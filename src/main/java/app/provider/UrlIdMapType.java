/*
 * Captures Map<String, ? extends Long> as a Gson TypeToken, keeping its generic type available for
 * JSON conversion.
 */
package app.provider;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class UrlIdMapType extends TypeToken<Map<String, ? extends Long>> {
}
