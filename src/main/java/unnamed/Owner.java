/*
 * Connects a legacy session controller to message handlers. It sends captioning changes as a
 * custom session command, replaces the controller's session state with one holding a normalized
 * state, and merges update requests into a single delayed message 1. Binder death and other events
 * reach handlerWrapper only after setHandler has been given a handler; until then they are
 * dropped.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.List;

public final class Owner implements IBinder.DeathRecipient {

    public final LegacyController player;
    public final SessionCallback listener;
    public final Handler handler;

    public CallbackHolder callbackHolder;
    public CallbackHandler handlerWrapper;

    public Owner(LegacyController player, Looper looper) {
        this.player = player;
        this.listener = new SessionCallbackImpl(this);
        this.handler = new Handler(looper, new MessageHandler(this, 3));
    }

    public final void setCaptioningEnabled(boolean enabled) {
        ControllerInstance instance = this.player.instance;
        // Must be called on the application handler's looper; checkState fails on any other
        // thread.
        Checks.checkState(Looper.myLooper() == instance.applicationHandler.getLooper());
        ListenerProxy listenerProxy = instance.listenerProxy;
        Bundle args = new Bundle();
        args.putBoolean("androidx.media3.session.ARGUMENT_CAPTIONING_ENABLED", enabled);
        listenerProxy.sendCommand(new CustomCommand(
                args,
                "androidx.media3.session.SESSION_COMMAND_ON_CAPTIONING_ENABLED_CHANGED"));
        String info = ArrayUtil.INFO;
    }

    public final void updateSessionState(SessionState state) {
        LegacyController player = this.player;
        LegacySessionState current = player.sessionState;
        SessionState normalized = LegacyController.normalizeState(state);
        // Builds a new state object that copies every other field from the current state and takes
        // the normalized state, then schedules an update.
        player.sessionState = new LegacySessionState(
            (SessionInfo)current.info, normalized, (SessionMetadata)current.metadata, 
            (List)current.queue, (CharSequence)current.queueTitle, 
            current.repeatMode, current.shuffleMode, (Bundle)current.extras);
        scheduleUpdate();
    }

    @Override
    public void binderDied() {
        // Binder death is forwarded as message 8 with no payload, and it is dropped when no
        // handler wrapper is set.
        sendMessage(8, null);
    }

    public final void sendMessage(int what, Object obj) {
        if (this.handlerWrapper != null) {
            this.handlerWrapper.obtainMessage(what, obj).sendToTarget();
        }
    }

    public final void setHandler(Handler handler) {
        // A null handler turns the current wrapper off: active becomes false and its pending
        // messages are removed before the reference is cleared.
        if (handler == null) {
            CallbackHandler current = this.handlerWrapper;
            if (current != null) {
                current.active = false;
                current.removeCallbacksAndMessages(null);
                this.handlerWrapper = null;
                return;
            }
            return;
        }
        CallbackHandler created = new CallbackHandler(this, handler.getLooper());
        this.handlerWrapper = created;
        created.active = true;
    }

    public final void scheduleUpdate() {
        Handler handler = this.handler;
        // Only one message 1 is queued at a time; for example, three calls within updateDelayMs
        // lead to a single update.
        if (!handler.hasMessages(1)) {
            handler.sendEmptyMessageDelayed(1, this.player.updateDelayMs);
        }
    }
}
