/*
 * Holds only a constant, whose value comes from the juniversalchardet library.
 */
package unnamed;

import org.mozilla.universalchardet.Constants;

/** The charset StreamDecoder detects: GB18030, under juniversalchardet's name for it. */
public final class Codec {
    public static final String NAME = Constants.CHARSET_GB18030;
}
