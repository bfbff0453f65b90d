/*
 * An immutable record of one key request; data is kept as the array given, not copied, so later
 * writes to that array show through.
 */
package unnamed;

/**
 * A DRM key request: its data, the licence server it names and its type.
 */
public final class KeyRequest {
    public final byte[] data;
    public final String licenseServerUrl;
    public final int requestType;

    public KeyRequest(byte[] data, String licenseServerUrl, int requestType) {
        this.data = data;
        this.licenseServerUrl = licenseServerUrl;
        this.requestType = requestType;
    }
}
