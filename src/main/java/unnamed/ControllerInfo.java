/*
 * Represents one connected controller; requests carry this exact object, and it may hold an
 * identity.
 */
package unnamed;

/**
 * Identifies one controller connected to a media session; requests from it carry this object.
 */
public final class ControllerInfo {
    public final ControllerIdentity identity;

    public ControllerInfo() {
        // A controller built this way has a null identity, so readers of identity must allow for
        // null.
        this(null);
    }

    public ControllerInfo(ControllerIdentity identity) {
        this.identity = identity;
    }
}
