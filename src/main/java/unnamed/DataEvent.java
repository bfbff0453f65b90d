/*
 * Immutable holder passing one round's Data to listeners.
 */
package unnamed;

/**
 * The events of one round, as a DataListener gets them.
 */
public final class DataEvent {
    public final Data flags;

    public DataEvent(Data flags) {
        this.flags = flags;
    }
}
