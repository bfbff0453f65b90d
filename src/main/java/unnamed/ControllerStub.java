/*
 * Pairs a MediaControllerImpl with a SessionRef holder whose public id field is mutable and starts
 * at 0 until something assigns it.
 */
package unnamed;

/** The controller's handle the session service answers to; it names the controller. */
public final class ControllerStub {
    public final MediaControllerImpl controller;

    public ControllerStub(MediaControllerImpl controller) {
        this.controller = controller;
    }
    // The session this controller is bound to, by id.
    public final SessionRef session = new SessionRef();

    public static final class SessionRef {
        public int id;
    }
}
