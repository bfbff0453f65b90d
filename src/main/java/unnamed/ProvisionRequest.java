/*
 * Both fields are final and set once; the array is held as given, not copied.
 */
package unnamed;

/**
 * A DRM provisioning request: its data and the server it goes to.
 */
public final class ProvisionRequest {
    public final byte[] data;
    public final String defaultUrl;

    public ProvisionRequest(byte[] data, String defaultUrl) {
        this.data = data;
        this.defaultUrl = defaultUrl;
    }
}
