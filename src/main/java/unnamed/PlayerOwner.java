/*
 * Pairs a session's PlayerController with its ControllerRegistry; both are set once at
 * construction and nothing checks them for null.
 */
package unnamed;

/** Owns a session's player controller and the registry of controllers connected to it. */
public final class PlayerOwner {
    public final PlayerController controller;
    public final ControllerRegistry connectedControllers;

    public PlayerOwner(PlayerController controller, ControllerRegistry connectedControllers) {
        this.controller = controller;
        this.connectedControllers = connectedControllers;
    }
}
