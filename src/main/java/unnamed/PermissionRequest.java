/*
 * Bundles a requester with the permission names to ask for. request forwards this object and the
 * callback to the requester, which does the checking and asking.
 */
package unnamed;

/**
 * A set of runtime permissions to ask for on behalf of requester's activity.
 */
public final class PermissionRequest {

    public final PermissionRequester requester;
    public final String[] permissions;

    public PermissionRequest(PermissionRequester requester, String... permissions) {
        this.requester = requester;
        this.permissions = permissions;
    }

    /** The requester that runs this request. */
    public PermissionRequester handler() {
        return requester;
    }

    public void request(DoneCallback callback) {
        requester.request(this, callback);
    }
}
