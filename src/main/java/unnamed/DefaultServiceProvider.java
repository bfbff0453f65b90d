package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The Android provider: the main dispatcher runs on the main looper. */
public final class DefaultServiceProvider implements ServiceProvider {
    @Override
    public pz0 createDispatcher() {
        return new pz0(new Handler(Looper.getMainLooper()));
    }
}
