package unnamed;

/**
 * The menu item an action provider's visibility listener is created for.
 */
public final class ActionOwner {
}
