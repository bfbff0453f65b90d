/*
 * Wraps a GIF's ByteBuffer in a Source, which keeps that same buffer reference and does not read
 * it.
 */
package unnamed;

import java.nio.ByteBuffer;

/** Loads the frames of an animated GIF from its decoder, which keeps the raw GIF bytes. */
public final class GifFrames {
    public final Source decoder;

    public GifFrames(ByteBuffer data) {
        this.decoder = new Source(data);
    }

    public static final class Source {
        public final ByteBuffer data;

        public Source(ByteBuffer data) {
            this.data = data;
        }
    }
}
