/*
 * Holds the state that event delivery shares: the listener set, the end-of-round callback and the
 * handler the rounds run on.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A set of listeners that events go to (MessageHandler kind 1): each ListenerEntry, the callback
 * told when a round of events ends, and the handler the rounds are flushed on (message 1).
 */
public final class Dispatcher {
    /**
     * Listeners can be added or removed while a round iterates over a snapshot, and an equal entry
     * is never held twice.
     */
    public final CopyOnWriteArraySet<ListenerEntry> listeners = new CopyOnWriteArraySet<>();
    public final IterationCallback iterationFinishedEvent;
    public final HandlerWrapper handler;

    public Dispatcher(IterationCallback iterationFinishedEvent, HandlerWrapper handler) {
        this.iterationFinishedEvent = iterationFinishedEvent;
        this.handler = handler;
    }
}
