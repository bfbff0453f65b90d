/*
 * Each createDispatcher call makes a new Handler and dispatcher, all posting to the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The Android provider: the main dispatcher runs on the main looper. */
public final class DefaultServiceProvider implements ServiceProvider {
    @Override
    public HandlerDispatcher createDispatcher() {
        return new HandlerDispatcher(new Handler(Looper.getMainLooper()));
    }
}
