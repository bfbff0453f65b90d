/*
 * Holds one final Handler reference and nothing else.
 */
package unnamed;

import android.os.Handler;

/** A handler as a listener set posts through it. */
public final class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }
}
