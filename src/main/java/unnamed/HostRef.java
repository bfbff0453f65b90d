/*
 * A mutable box: host is public and not final, so it can be replaced or cleared.
 */
package unnamed;

/** A reference to the host a task belongs to. */
public final class HostRef {
    public Object host;

    public HostRef(Object host) {
        this.host = host;
    }
}
