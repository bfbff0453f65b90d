/*
 * Holds one StateHolder whose state starts as a new PlayerState but, being an Object, can be
 * replaced by anything.
 */
package unnamed;

/** Holds the player state its listeners are told about. */
public final class PlayerHost {
    public final StateHolder stateHolder = new StateHolder();

    public static final class StateHolder {
        public Object state = new PlayerState();
    }
}
