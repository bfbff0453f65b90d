/*
 * Maps header names to a fixed list of canonical spellings by a linear, case-insensitive scan.
 */
package unnamed;

/**
 * The canonical spelling of RTSP header names ("cseq" becomes "CSeq"); unknown names are kept.
 */
public final class HeaderNames {
    /**
     * Order affects only scan time, since no two entries differ just by case.
     */
    private static final String[] NAMES = {
            "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection",
            "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
            "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require",
            "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported",
            "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate"
    };

    private HeaderNames() {
    }

    public static String normalize(String name) {
        for (String known : NAMES) {
            // Example: content-length matches Content-Length and that spelling is returned; a null
            // name matches nothing and comes back as null.
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }
}
