/*
 * Gives two field names to one SpeedState, so changes made through either are seen by both.
 */
package unnamed;

/** Holds a player's speed state; state and speed name the same object. */
public final class SpeedHolder {
    public final SpeedState state = new SpeedState();
    /**
     * Assigned from state, not newly created, so both fields always point to the same object.
     */
    public final SpeedState speed = state;
}
