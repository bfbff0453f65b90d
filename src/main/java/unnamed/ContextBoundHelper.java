/*
 * Passes a context and helper options to BaseContextHelper unchanged.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundHelper extends BaseContextHelper {

    public ContextBoundHelper(Context context, HelperOptions options) {
        super(context, options);
    }
}
