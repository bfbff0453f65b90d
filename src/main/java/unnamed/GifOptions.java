/*
 * Re-exports Glide's GIF Option keys as static fields, so Glide's own decoders share the same
 * Option instances.
 */
package unnamed;

import com.bumptech.glide.load.Option;

/**
 * The GIF decoding options: Glide's GifOptions under the names BufferGifDecoder reads.
 */
public final class GifOptions {
    public static final Option disableAnimation = com.bumptech.glide.load.resource.gif.GifOptions.DISABLE_ANIMATION;
    public static final Option decodeFormat = com.bumptech.glide.load.resource.gif.GifOptions.DECODE_FORMAT;

    private GifOptions() {
    }
}
