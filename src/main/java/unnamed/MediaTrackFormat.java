/*
 * Built only from MediaFormatBuilder, reading its fields once, so later changes to the builder
 * don't reach the format. sampleMimeType takes the builder's explicit value, or else the image
 * extractors' mimeType, and buildUpon hands it back as sampleMimeType.
 */
package unnamed;

/**
 * A track's format: container and sample MIME types, the subsample time offset and the
 * metadata. Immutable; buildUpon gives a builder holding the same values.
 */
public final class MediaTrackFormat {
    public final String containerMimeType;
    public final String sampleMimeType;
    public final long subsampleOffsetUs;
    public final MetadataBlock metadata;
    // The DRM scheme data the samples need, when they are encrypted.
    public final StreamFormat streamFormat;
    // An audio track's sample rate, -1 when not known.
    public final int sampleRate;
    // A video pixel's width over its height, 1 for square pixels.
    public final float pixelWidthHeightRatio;

    public MediaTrackFormat(MediaFormatBuilder builder) {
        this.containerMimeType = builder.containerMimeType;
        this.sampleMimeType = builder.sampleMimeType != null ? builder.sampleMimeType : builder.mimeType;
        this.subsampleOffsetUs = builder.subsampleOffsetUs;
        this.metadata = builder.metadata;
        this.streamFormat = builder.streamFormat;
        this.sampleRate = builder.sampleRate;
        this.pixelWidthHeightRatio = builder.pixelWidthHeightRatio;
    }

    public MediaFormatBuilder buildUpon() {
        MediaFormatBuilder builder = new MediaFormatBuilder();
        builder.containerMimeType = containerMimeType;
        builder.sampleMimeType = sampleMimeType;
        builder.subsampleOffsetUs = subsampleOffsetUs;
        builder.metadata = metadata;
        builder.streamFormat = streamFormat;
        builder.sampleRate = sampleRate;
        builder.pixelWidthHeightRatio = pixelWidthHeightRatio;
        return builder;
    }

    @Override
    public String toString() {
        // Only the two MIME types are shown, so formats that differ elsewhere print the same; a
        // missing type prints as null.
        return "Format(" + containerMimeType + ", " + sampleMimeType + ")";
    }
}
