/*
 * One round's events reach onDataEvent as a DataEvent, while onReset takes no arguments at all.
 */
package unnamed;

/**
 * Hears the rounds of events of a listener set and its resets. Both do nothing unless overridden.
 */
public interface DataListener {

    default void onDataEvent(DataEvent events) {
    }

    default void onReset() {
    }
}
