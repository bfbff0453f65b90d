package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Takes back byte and int arrays for reuse: Glide's ArrayPool under the name the GIF frames use.
 */
public interface ArrayRecycler extends ArrayPool {
}
