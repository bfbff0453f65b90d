/*
 * Single-method callback that applies one event to the listener it is given.
 */
package unnamed;

/** Runs one event against a listener (see IntBoolConsumer). */
public interface EventConsumer {
    void accept(Object listener);
}
