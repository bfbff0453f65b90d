/*
 * Holds the settings for one playable item: URI, normalized media id, clipping, DRM, stream keys,
 * custom cache key, subtitle list and start position. equals compares all eight fields and
 * hashCode combines the same fields in the same order, so equal items always give equal hashes.
 * The static FIELD_0 to FIELD_7 keys are the numbers 0 to 7 written in base 36.
 */
package unnamed;

import android.net.Uri;

import java.util.List;
import java.util.Objects;

public final class PlaybackItemConfig {
    public final String mediaId;

    public final Uri uri;

    public final ClippingConfig clippingProperties;

    public final DrmConfig drmConfiguration;

    public final List streamKeys;

    public final String customCacheKey;

    public final ImmutableListBase subtitles;

    public final long startPositionMs;

    public static final String FIELD_0;
    public static final String FIELD_1;
    public static final String FIELD_2;
    public static final String FIELD_3;
    public static final String FIELD_4;
    public static final String FIELD_5;
    public static final String FIELD_6;
    public static final String FIELD_7;

    static {
        String info = ArrayUtil.INFO;
        // Each key is its index written in base 36, so 0 to 7 become the strings "0" to "7".
        FIELD_0 = Integer.toString(0, 36);
        FIELD_1 = Integer.toString(1, 36);
        FIELD_2 = Integer.toString(2, 36);
        FIELD_3 = Integer.toString(3, 36);
        FIELD_4 = Integer.toString(4, 36);
        FIELD_5 = Integer.toString(5, 36);
        FIELD_6 = Integer.toString(6, 36);
        FIELD_7 = Integer.toString(7, 36);
    }

    public PlaybackItemConfig(
            Uri uri,
            String mediaId,
            ClippingConfig clippingProperties,
            DrmConfig drmConfiguration,
            List streamKeys,
            String customCacheKey,
            ImmutableListBase subtitles,
            long startPositionMs) {
        this.uri = uri;
        // The id is stored in normalized form, and equals and hashCode use that normalized value.
        this.mediaId = MimeTypes.normalize(mediaId);
        this.clippingProperties = clippingProperties;
        this.drmConfiguration = drmConfiguration;
        this.streamKeys = streamKeys;
        this.customCacheKey = customCacheKey;
        this.subtitles = subtitles;
        Sink subtitleBuilder = ImmutableListBase.builder();
        // Every subtitle entry has its uri, mime type, language, flags, label and id copied field
        // by field into a SubtitleEntryBuilder.
        for (int index = 0; index < subtitles.size(); ++index) {
            SubtitleEntry configuration = (SubtitleEntry) subtitles.get(index);
            SubtitleEntryBuilder builder = new SubtitleEntryBuilder();
            builder.uri = configuration.uri;
            builder.mimeType = configuration.mimeType;
            builder.language = configuration.language;
            builder.selectionFlags = configuration.selectionFlags;
            builder.roleFlags = configuration.roleFlags;
            builder.label = configuration.label;
            builder.id = configuration.id;
            subtitleBuilder.add(new SubtitleConfig(builder));
        }
        subtitleBuilder.build();
        this.startPositionMs = startPositionMs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof PlaybackItemConfig) {
            PlaybackItemConfig otherItem = (PlaybackItemConfig) other;
            // uri, streamKeys and subtitles are called directly and must not be null; the other
            // reference fields may be null and are compared with Objects.equals.
            return this.uri.equals(otherItem.uri)
                    && Objects.equals(this.mediaId, otherItem.mediaId)
                    && Objects.equals(this.clippingProperties, otherItem.clippingProperties)
                    && Objects.equals(this.drmConfiguration, otherItem.drmConfiguration)
                    && this.streamKeys.equals(otherItem.streamKeys)
                    && Objects.equals(this.customCacheKey, otherItem.customCacheKey)
                    && this.subtitles.equals(otherItem.subtitles)
                    && this.startPositionMs == otherItem.startPositionMs;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 combination, and each null field adds 0.
        int result = this.uri.hashCode() * 31;
        String mediaId = this.mediaId;
        result += mediaId == null ? 0 : mediaId.hashCode();
        result = result * 31;
        ClippingConfig clip = this.clippingProperties;
        result += clip == null ? 0 : clip.hashCode();
        result = result * 31;
        DrmConfig drm = this.drmConfiguration;
        result += drm == null ? 0 : drm.hashCode();
        result = (result * 31) + this.streamKeys.hashCode();
        result *= 31;
        String customCacheKey = this.customCacheKey;
        result += customCacheKey == null ? 0 : customCacheKey.hashCode();
        int hash = (result * 31) + this.subtitles.hashCode();
        // startPositionMs is cast to int, which keeps only its low 32 bits, and is added after the
        // hash has been multiplied by 961; for example, 5000ms adds 5000.
        hash = (hash * 31 * 31 + (int) this.startPositionMs);
        return hash;
    }
}
