/*
 * Holds the settings a markup writer reads when it serializes a document.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * How parsed markup is written back out: spaces per indent level, the widest indent allowed (-1
 * for no limit), which characters are written as entities, and the output charset.
 */
public final class IndentSpec {
    /** escapeMode: only what markup needs (&amp; &lt; &gt; &quot;), numeric for the rest. */
    public static final int ESCAPE_XHTML = 0;
    /** escapeMode: also named entities such as &amp;nbsp;. */
    public static final int ESCAPE_BASE = 1;

    /**
     * One space per nesting level by default.
     */
    public int indentAmount = 1;
    /**
     * Indentation is capped at 30 unless set to -1.
     */
    public int maxPaddingWidth = 30;
    /**
     * Named entities are used by default.
     */
    public int escapeMode = ESCAPE_BASE;
    public Charset charset = StandardCharsets.UTF_8;
}
