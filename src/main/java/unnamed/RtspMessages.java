/*
 * serialize turns a request into one LineList entry per line and adds no line endings, so those
 * are left to whoever writes the list out. methodName maps a method code to its name.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/** Writes RTSP messages as lines. */
public final class RtspMessages {
    // Method codes as RtspRequest stores them, 1 to 13.
    private static final String[] METHODS = {"", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    private RtspMessages() {
    }

    public static String methodName(int method) {
        // Codes outside 1 to 12 give UNKNOWN, so index 0 is never returned; for example, 4 gives
        // OPTIONS.
        return method > 0 && method < METHODS.length ? METHODS[method] : "UNKNOWN";
    }

    // The request line, each header line, an empty line and the body when there is one.
    public static LineList serialize(RtspRequest request) {
        LineList lines = new LineList();
        lines.add(methodName(request.method) + " " + request.uri + " RTSP/1.0");
        // A header with several values yields one line per value, all under the same name.
        for (Map.Entry<String, List<String>> entry : request.headers.values.map.entrySet()) {
            for (String value : entry.getValue()) {
                lines.add(entry.getKey() + ": " + value);
            }
        }
        lines.add("");
        if (request.body != null && !request.body.isEmpty()) {
            lines.add(request.body);
        }
        return lines;
    }
}
