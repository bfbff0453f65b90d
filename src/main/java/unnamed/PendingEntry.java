/*
 * Mutable holder pairing a value with a done flag, time and owner.
 */
package unnamed;

public final class PendingEntry {
    public boolean done;
    public Object value;
    public long timeMs;
    public Owner owner;
}
