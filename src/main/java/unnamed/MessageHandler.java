/*
 * Handles Handler messages for one of five targets, chosen by kind: a player activity, a listener
 * dispatcher, a loader, a player owner, or a set of lifecycle listeners. The first four always
 * report the message as handled; three of them act only on code 1, and the dispatcher acts on any
 * code. The last maps codes 1 to 4 onto its start, resume, pause and stop listeners. It returns
 * false for any other code, so the Handler's own handleMessage then runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;

public final class MessageHandler implements Handler.Callback {
    public final Object target;
    public final int kind;
    public MessageHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int kind = this.kind;
        boolean handled = false;
        switch (kind) {
            case 0:
                PlayerActivity playerActivity = (PlayerActivity) target;
                if (message.what == 1) {
                    // The pending-update flag is cleared before handling; a null next item ends
                    // the work there.
                    playerActivity.updateScheduled = false;
                    final Item item = playerActivity.nextItem();
                    if (item != null) {
                        playerActivity.handleItem(item);
                    }
                }
                return true;
            case 1:
                Dispatcher dispatcher = (Dispatcher) target;
                IterationCallback callback = dispatcher.iterationFinishedEvent;
                callback.getClass();
                for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) dispatcher.listeners) {
                    // Released entries and entries with no pending event are skipped.
                    if (!entry.released && entry.needsIterationFinishedEvent) {
                        // The flags are built, the builder is replaced and the need is cleared
                        // before the callback runs, so anything recorded during the callback
                        // starts a new batch.
                        Data flags = entry.flagsBuilder.build();
                        entry.flagsBuilder = new SparseSetBuilder(3);
                        entry.needsIterationFinishedEvent = false;
                        callback.onIterationFinished(entry.listener, flags);
                    }
                    HandlerWrapper handlerWrapper = dispatcher.handler;
                    handlerWrapper.getClass();
                    // Stop when another flush is already queued.
                    if (handlerWrapper.handler.hasMessages(1)) {
                        break;
                    }
                }
                return true;
            case 2:
                Loader loader = (Loader) target;

                if (message.what == 1) {
                    loader.update();
                }
                return true;
            case 3:
                Owner owner = (Owner) target;
                if (message.what == 1) {
                    owner.player.updateState(false, owner.player.sessionState);
                    return true;
                }
                return true;
            default:
                ListenerSet listenerSet = (ListenerSet) target;
                int what = message.what;
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            if (what != 4) {
                                handled = false;
                            } else {
                                ((StopListener) listenerSet.stopListener).call();
                                handled = true;
                            }
                        } else {
                            ((PauseListener) listenerSet.pauseListener).call();
                            handled = true;
                        }
                    } else {
                        ((ResumeListener) listenerSet.resumeListener).call();
                        handled = true;
                    }
                } else {
                    ((StartListener) listenerSet.startListener).call();
                    handled = true;
                }
                return handled;
        }

    }

}
