/*
 * A plain value holding one representation's id, bitrate and base URL, all fixed at construction.
 */
package unnamed;

/** One representation of an adaptation set: its id, bitrate and base URL. */
public final class RepresentationInfo {
    public final String id;
    public final int bitrate;
    public final String baseUrl;

    public RepresentationInfo(String id, int bitrate, String baseUrl) {
        this.id = id;
        this.bitrate = bitrate;
        this.baseUrl = baseUrl;
    }
}
