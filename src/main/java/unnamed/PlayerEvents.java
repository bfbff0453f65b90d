/*
 * Wraps one Data value of event flags, kept by reference and unchecked.
 */
package unnamed;

/** The set of player event codes that fired together. */
public final class PlayerEvents {
    public final Data flags;

    public PlayerEvents(Data flags) {
        this.flags = flags;
    }
}
