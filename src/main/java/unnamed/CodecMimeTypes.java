/*
 * A static lookup on format.sampleMimeType; any other type, null included, gets an empty list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** MIME types a decoder may also serve for a format. */
public final class CodecMimeTypes {
    private CodecMimeTypes() {
    }

    // Dolby Vision streams carry an HEVC or AVC base layer a plain decoder can play.
    public static List<String> alternativeMimeTypes(MediaTrackFormat format) {
        if ("video/dolby-vision".equals(format.sampleMimeType)) {
            // HEVC is listed before AVC, so callers that try the list in order try HEVC first.
            return java.util.Arrays.asList("video/hevc", "video/avc");
        }
        // EAC3-JOC falls back to plain EAC3.
        if ("audio/eac3-joc".equals(format.sampleMimeType)) {
            return Collections.singletonList("audio/eac3");
        }
        return Collections.emptyList();
    }
}
