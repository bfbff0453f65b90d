/*
 * Fields are set one by one, then build checks them and copies them into an AudioEntry.
 */
package unnamed;

/**
 * Collects an AudioEntry's values; delivery defaults to progressive HTTP.
 */
public final class AudioEntryBuilder {

    public String id;
    public int delivery = AudioEntry.PROGRESSIVE;
    public String content;
    public boolean contentIsUrl;
    public AudioCodec codec;
    public int bitrate;

    /** The entry; id, content and codec must be set. */
    public AudioEntry build() {
        // contentIsUrl and bitrate may stay at their defaults, false and 0.
        if (id == null || content == null || codec == null) throw new IllegalStateException("id, content and codec must be set");
        return new AudioEntry(id, delivery, content, contentIsUrl, codec, bitrate);
    }
}
