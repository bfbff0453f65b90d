package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Commonly used character encodings.
 */
public abstract class Charsets {

    /**
     * Eight-bit UCS Transformation Format
     *
     * <p>
     * This Charset is guaranteed to be supported on every Java platform.
     * </p>
     */
    public static final Charset UTF8;

    static {
        Charset usAscii = StandardCharsets.US_ASCII;
        Charset isoLatin1 = StandardCharsets.ISO_8859_1;
        // UTF8 is the only field set here; every Java platform provides the StandardCharsets
        // constants.
        UTF8 = StandardCharsets.UTF_8;
        Charset utf16be = StandardCharsets.UTF_16BE;
        Charset utf16le = StandardCharsets.UTF_16LE;
        Charset utf16 = StandardCharsets.UTF_16;
    }
}
