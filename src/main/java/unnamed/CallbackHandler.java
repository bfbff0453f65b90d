/*
 * Runs on the looper passed in, so onMessage executes on that looper's thread no matter which
 * thread sent the message.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Hands an Owner's messages to its callback on the callback's looper while active. */
public final class CallbackHandler extends Handler {
    public final Owner owner;
    /**
     * While false, or while the owner has no callbackHolder, arriving messages are dropped, not
     * kept for later.
     */
    public boolean active;

    public CallbackHandler(Owner owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        if (this.active && this.owner.callbackHolder != null) {
            this.owner.callbackHolder.onMessage(message.what, message.obj);
        }
    }
}
