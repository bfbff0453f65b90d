/*
 * Immutable; the tracker reference is fixed when the record is made.
 */
package unnamed;

/** What a session keeps for one connected controller: where its request results go. */
public final class ClientRecord {
    public final ResultTracker tracker;

    public ClientRecord(ResultTracker tracker) {
        this.tracker = tracker;
    }
}
