/*
 * Derives a new format from the track's format through buildUpon, changing only the pixel aspect
 * ratio. For example, 1.0 means square pixels and 2.0 means pixels twice as wide as they are tall.
 */
package unnamed;

/** Deriving a track's format. */
public final class FormatUtil {
    private FormatUtil() {
    }

    // The track's format with the pixel aspect ratio (a pixel's width over its height) set.
    public static MediaTrackFormat withAspectRatio(TrackFormat track, float pixelWidthHeightRatio) {
        MediaFormatBuilder builder = track.format.buildUpon();
        builder.pixelWidthHeightRatio = pixelWidthHeightRatio;
        return builder.build();
    }
}
