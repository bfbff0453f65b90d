/*
 * Gson type token that captures Map<String, String[]> so the generic type is kept for
 * deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringArrayMapType extends TypeToken<Map<String, String[]>> {
    public StringArrayMapType() {}
}
