/*
 * A Handler.Callback that lets messages through to the Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * The callback of a handler an accessibility info object creates; it handles no message itself.
 */
public final class InfoCallback implements Handler.Callback {
    public final Object owner;
    public final int kind;

    public InfoCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false leaves the message to the Handler's own handleMessage.
        return false;
    }
}
