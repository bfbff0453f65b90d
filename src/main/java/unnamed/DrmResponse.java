/*
 * Holds the raw bytes a DRM server returned.
 */
package unnamed;

/**
 * The answer of a DRM server: the response bytes.
 */
public final class DrmResponse {
    public final byte[] data;

    public DrmResponse(byte[] data) {
        this.data = data;
    }
}
