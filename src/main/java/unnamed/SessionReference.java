/*
 * Ties one holder to a SessionManager and takes it out of that manager's references set on
 * release.
 */
package unnamed;

/**
 * A reference a sample queue holds on a DRM session manager: the session it acquired (if any)
 * and where session events go; released references acquire nothing more.
 */
public final class SessionReference {
    public final SessionManager manager;
    public final Object dispatcher;
    public Object session;
    public boolean released;

    public SessionReference(SessionManager manager, Object dispatcher) {
        this.manager = manager;
        this.dispatcher = dispatcher;
    }

    public void release() {
        // The flag is set and the acquired session dropped first; then the manager forgets this
        // reference, so a later clear of the set does not meet it.
        this.released = true;
        this.session = null;
        this.manager.references.remove(this);
    }
}
