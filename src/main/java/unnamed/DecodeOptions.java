/*
 * It has no fields, so DEFAULT is one shared stateless instance.
 */
package unnamed;

/** How a Decoder hands out its results; DEFAULT hands out everything it decodes. */
public final class DecodeOptions {
    public static final DecodeOptions DEFAULT = new DecodeOptions();
}
