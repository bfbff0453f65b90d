/*
 * Called once per listener for each finished round, with that round's event flags as Data.
 */
package unnamed;

/** Told, per listener, that one round of events ended, with the flags of the events in it. */
public interface IterationCallback {
    void onIterationFinished(Object listener, Data flags);
}
