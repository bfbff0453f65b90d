/*
 * Keeps the context and options it was built with in final fields, for subclasses to use.
 */
package unnamed;

import android.content.Context;

/** A helper bound to a context and its options. */
public abstract class BaseContextHelper {
    public final Context context;
    public final HelperOptions options;

    public BaseContextHelper(Context context, HelperOptions options) {
        this.context = context;
        this.options = options;
    }
}
