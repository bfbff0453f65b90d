/*
 * Holds a Handler together with a Target; it has no behavior of its own.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public Handler mainHandler;
    public Target target;
}
