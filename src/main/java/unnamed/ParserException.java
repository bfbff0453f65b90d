/*
 * Carries, besides the message and cause, whether the content was malformed and which kind of data
 * was being read. The static factories fix those two values for the common cases, so callers need
 * not pass them.
 */
package unnamed;

import java.io.IOException;

/**
 * Media data that could not be parsed: either malformed, or using a feature that is not
 * supported. dataType says what was being read (0 unknown, 1 container, 4 manifest).
 */
public class ParserException extends IOException {
    public static final int DATA_TYPE_UNKNOWN = 0;
    public static final int DATA_TYPE_CONTAINER = 1;
    public static final int DATA_TYPE_MANIFEST = 4;

    public final boolean contentIsMalformed;
    public final int dataType;

    public ParserException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    public static ParserException malformed(String message, Throwable cause) {
        return new ParserException(message, cause, true, DATA_TYPE_UNKNOWN);
    }

    public static ParserException createForMalformedManifest(String message, Throwable cause) {
        return new ParserException(message, cause, true, DATA_TYPE_MANIFEST);
    }

    /**
     * Unlike the other factories, this one marks the content as not malformed: it was well formed
     * but asked for something unsupported.
     */
    public static ParserException createForManifestWithUnsupportedFeature(String message, Throwable cause) {
        return new ParserException(message, cause, false, DATA_TYPE_MANIFEST);
    }
}
