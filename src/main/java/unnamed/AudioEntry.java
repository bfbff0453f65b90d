/*
 * An immutable description of one audio stream, usually made by AudioEntryBuilder, which checks
 * the required fields.
 */
package unnamed;

/**
 * One audio stream of a track: where to get it, how it is delivered, its format and bitrate.
 */
public final class AudioEntry {

    // Delivery values: one progressive HTTP file, or an HLS playlist.
    public static final int PROGRESSIVE = 0;
    /**
     * Only 0 and 3 are named here. delivery holds whatever int it was given and is not checked
     * against them.
     */
    public static final int HLS = 3;

    public final String id;
    public final int delivery;
    // A URL when contentIsUrl, else the manifest text itself.
    public final String content;
    /**
     * Tells how to read content: a link to fetch, or manifest text to use directly.
     */
    public final boolean contentIsUrl;
    public final AudioCodec codec;
    // Average bitrate in kbit/s.
    public final int bitrate;

    public AudioEntry(String id, int delivery, String content, boolean contentIsUrl, AudioCodec codec, int bitrate) {
        this.id = id;
        this.delivery = delivery;
        this.content = content;
        this.contentIsUrl = contentIsUrl;
        this.codec = codec;
        this.bitrate = bitrate;
    }
}
