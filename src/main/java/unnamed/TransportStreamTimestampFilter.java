/*
 * Adjusts a media track format before passing it to the base filter. The stream format is
 * defaultStream when set, otherwise the track's own, and is then swapped for any entry in
 * replacements keyed by its type. The first TimestampMetadata entry owned by the transport stream
 * timestamp identifier is dropped from the metadata. A new MediaTrackFormat is built only when
 * either part changed.
 */
package unnamed;

import java.util.Map;

public final class TransportStreamTimestampFilter extends BaseRequestFilter {
    public StreamFormat defaultStream;

    /**
     * Keyed by StreamFormat.type; a missing key keeps the chosen format.
     */
    public final Map replacements;

    public TransportStreamTimestampFilter(DebugLogBinding dataExtractor, FormatResolver formatResolver, FormatOptions formatOptions, Map replacements) {
        super(dataExtractor, formatResolver, formatOptions);
        this.replacements = replacements;
    }

    @Override
    public final MediaTrackFormat getAdjustedFormat(MediaTrackFormat mediaFormat) {
        StreamFormat format = defaultStream;
        if (format == null) {
            format = mediaFormat.streamFormat;
        }
        if (format != null) {
            StreamFormat replacement = (StreamFormat) replacements.get(format.type);
            if (replacement != null) {
                format = replacement;
            }
        }
        MetadataBlock metadata = mediaFormat.metadata;
        if (metadata != null) {
            MetadataEntry[] entries = metadata.entries;
            int length = entries.length;
            // Stays -1 when nothing matches; the scan stops at the first match, so later
            // duplicates are kept.
            int removeIndex = -1;
            for (int ii = 0; ii < length; ++ii) {
                MetadataEntry entry = entries[ii];
                if (entry instanceof TimestampMetadata
                        && "com.apple.streaming.transportStreamTimestamp".equals(((TimestampMetadata) entry).owner)) {
                    removeIndex = ii;
                    break;
                }
            }
            if (removeIndex != -1) {
                // A lone matching entry leaves nothing, so metadata becomes null rather than an
                // empty block.
                if (length == 1) {
                    metadata = null;
                } else {
                    MetadataEntry[] newEntries = new MetadataEntry[length - 1];
                    // Copies the other entries in order; with three entries and index 1 matched,
                    // entries 0 and 2 land at positions 0 and 1.
                    for (int ii = 0, out = 0; ii < length; ++ii) {
                        if (ii != removeIndex) {
                            newEntries[out++] = entries[ii];
                        }
                    }
                    metadata = new MetadataBlock(newEntries);
                }
            }
        }
        // Reference comparison on purpose: a new MediaTrackFormat is built only when the format or
        // metadata object was actually replaced, otherwise the original passes through unchanged.
        if (format != mediaFormat.streamFormat || metadata != mediaFormat.metadata) {
            MediaFormatBuilder builder = mediaFormat.buildUpon();
            builder.streamFormat = format;
            builder.metadata = metadata;
            mediaFormat = new MediaTrackFormat(builder);
        }
        // The base filter always gets the result, whether or not it was rebuilt.
        return super.getAdjustedFormat(mediaFormat);
    }
}
