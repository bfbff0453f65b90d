/*
 * Collects format values, with defaults for the ones left unset: sampleRate -1 and a square pixel
 * ratio of 1. build copies them into a new MediaTrackFormat, so changing the builder afterwards
 * doesn't touch that format.
 */
package unnamed;

/**
 * Values for a new MediaTrackFormat. mimeType is the sample MIME type under the name image
 * extractors set; subsampleOffsetUs is Long.MAX_VALUE (no offset) until set.
 */
public final class MediaFormatBuilder {
    public String containerMimeType;
    public String sampleMimeType;
    public String mimeType;
    public long subsampleOffsetUs = Long.MAX_VALUE;
    public MetadataBlock metadata;
    public StreamFormat streamFormat;
    public int sampleRate = -1;
    public float pixelWidthHeightRatio = 1f;

    public MediaTrackFormat build() {
        return new MediaTrackFormat(this);
    }
}
