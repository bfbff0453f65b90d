/*
 * Shared singleton that wraps a new Handler, built on the given looper and callback, in a
 * MessageTimer.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static final HandlerFactory instance = new HandlerFactory();

    public final MessageTimer createHandler(Looper looper, Handler.Callback callback) {
        return new MessageTimer(new Handler(looper, callback));
    }
}
