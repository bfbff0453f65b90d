/*
 * Holds one browser connection's ControllerInfo. Equality is object identity, because equals is
 * not overridden.
 */
package unnamed;

/**
 * One connected media browser: the controller it speaks for.
 */
public final class ConnectionDelegate {
    public final ControllerInfo info;

    public ConnectionDelegate(ControllerInfo info) {
        this.info = info;
    }
}
