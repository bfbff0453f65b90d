/*
 * Wraps ResourcesCompat.getFont and answers null at once for a restricted context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/** Loads font resources for styled text, through ResourcesCompat's font loading. */
public final class TypefaceResolver {
    /** A reusable TypedValue per thread for resource lookups. */
    public static final ThreadLocal<TypedValue> TEMP_VALUE = new ThreadLocal<>();

    private TypefaceResolver() {
    }

    /**
     * The font resource id in the given style; the callback hears about fonts that load later.
     * Returns null when the font is not available now.
     */
    public static Typeface getFont(Context context, int id, TypedValue value, int style, ResourcesCompat.FontCallback callback, boolean useHandler, boolean fromLayoutInflater) {
        // A restricted context cannot load the app's resources, so no lookup is tried.
        if (context.isRestricted()) return null;
        // ResourcesCompat fills value during the lookup, and for a font not ready yet the result
        // is null, with callback told once it loads.
        return ResourcesCompat.getFont(context, id, value, style, callback);
    }
}
