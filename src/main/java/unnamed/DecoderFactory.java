/*
 * Stores only the kind given to it, with no other state or method.
 */
package unnamed;

/**
 * Makes the frame decoders of GIF images.
 */
public final class DecoderFactory {
    public final int kind;

    public DecoderFactory(int kind) {
        this.kind = kind;
    }
}
