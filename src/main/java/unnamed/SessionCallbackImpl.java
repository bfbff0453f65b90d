/*
 * Holds only a reference to whatever created it; it adds no behavior to SessionCallback.
 */
package unnamed;

/** The session callback that a session or controller creates for itself; owner is its creator. */
public final class SessionCallbackImpl implements SessionCallback {
    public final Object owner;

    public SessionCallbackImpl(Object owner) {
        this.owner = owner;
    }
}
