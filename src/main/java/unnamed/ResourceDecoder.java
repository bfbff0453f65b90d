/*
 * An image-loader decoder: callers ask canDecode first, then decode to the requested width and
 * height.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Decodes a source of the image loader into a resource, for the sources it can decode.
 */
public interface ResourceDecoder {

    boolean canDecode(Object source, Options options);

    Resource decode(Object source, int width, int height, Options options);
}
