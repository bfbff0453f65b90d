/*
 * Static wrappers over media3's MIME type helpers.
 */
package unnamed;

/** MIME type helpers, through media3's MimeTypes. */
public final class MimeTypes {
    private MimeTypes() {
    }

    /** The canonical form of a MIME type (aliases such as audio/x-flac become audio/flac). */
    public static String normalize(String mimeType) {
        // A null type is returned as null and never reaches media3.
        return mimeType == null ? null : androidx.media3.common.MimeTypes.normalizeMimeType(mimeType);
    }

    /** The media3 track type (1 audio, 2 video, 3 text, 4 image, ...), or -1 if unknown. */
    public static int getTrackType(String mimeType) {
        // Unlike normalize, this passes a null type straight to media3.
        return androidx.media3.common.MimeTypes.getTrackType(mimeType);
    }
}
