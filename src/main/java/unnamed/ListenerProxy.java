/*
 * Routes events two ways: dispatch fans one event out over a collection of listeners, and
 * sendCommand passes a command to the held target.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Stands between a source of events and its target; events for a set of listeners go to each
 * listener that takes them.
 */
public final class ListenerProxy {
    public final Object target;

    public ListenerProxy(Object target) {
        this.target = target;
    }

    /** Hands the event to every listener that is a Consumer. */
    public static void dispatch(Iterable listeners, Object event) {
        for (Object listener : listeners) {
            // A listener that is not a Consumer is skipped without error.
            if (listener instanceof Consumer) {
                ((Consumer) listener).accept(event);
            }
        }
    }

    /** Sends a custom command to the target, when it takes commands (a ResultSink gets it). */
    public void sendCommand(CustomCommand command) {
        // Any other kind of target drops the command silently.
        if (this.target instanceof ResultSink) {
            ((ResultSink) this.target).complete(command);
        }
    }
}
