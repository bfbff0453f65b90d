/*
 * Consumes only messages with what == 1 and runs their PendingTask inline.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/** Kind 1: message 1 carries a PendingTask, which runs on the handler's thread (see SparseSetBuilder). */
public final class HandlerCallback implements Handler.Callback {
    public final int kind;

    public HandlerCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what != 1) {
            // Returning false lets the Handler's own handleMessage deal with other codes.
            return false;
        }
        ((PendingTask) message.obj).run();
        return true;
    }
}
