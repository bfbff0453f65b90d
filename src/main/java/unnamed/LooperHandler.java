/*
 * Keeps a Handler bound to the given looper, alongside a pending task and a running flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class LooperHandler extends HandlerBase {

    public final Handler handler;
    public PendingTask task;
    public boolean running;

    public LooperHandler(Looper looper) {
        this.handler = new Handler(looper);
    }
}
