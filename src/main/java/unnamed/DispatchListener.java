/*
 * An interface that hands a player snapshot to the controller it is meant for.
 */
package unnamed;

/** Receives a player snapshot meant for one controller. */
public interface DispatchListener {
    void dispatch(PlayerSnapshot snapshot, ControllerRecord controller);
}
