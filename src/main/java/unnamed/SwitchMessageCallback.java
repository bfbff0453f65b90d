/*
 * Handles Handler messages in one of two modes chosen by type: mode 0 passes the Request in
 * msg.obj to its owner's dispatch, and any other mode recycles a Glide Resource. Only messages
 * with what == 1 are handled; returning false lets the Handler process any other message itself.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

public final class SwitchMessageCallback implements Handler.Callback {
    public final int type;

    public SwitchMessageCallback(int type) {
        this.type = type;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (type) {
            case 0:
                boolean bool = false;
                if (msg.what == 1) {
                    Request request = (Request) msg.obj;
                    request.owner.dispatch(request);
                    bool = true;
                }
                return bool;
            default:
                if (msg.what == 1) {
                    ((Resource) msg.obj).recycle();
                    return true;
                }
                return false;
        }
    }
}
