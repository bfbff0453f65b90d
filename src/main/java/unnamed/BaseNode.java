/*
 * An abstract node whose only contract is isInteractive.
 */
package unnamed;

/** A node that tells whether the user can interact with it. */
public abstract class BaseNode {
    public abstract boolean isInteractive();
}
