/*
 * closedBy stays null while children may still be attached. close records the reason, and
 * FutureSet.tryAttach checks it.
 */
package unnamed;

/** A task's finishing state: its handlers, which are closed once it finishes. */
public final class FutureNode {
    public final Listeners listeners = new Listeners();

    /** The handlers of a finishing task; once closed, no child may be waited for any more. */
    public static final class Listeners {
        public ErrorInfo closedBy;

        public void close(ErrorInfo reason, int permission) {
            this.closedBy = reason;
        }
    }
}
