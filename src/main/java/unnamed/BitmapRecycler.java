package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Takes back bitmaps for reuse: Glide's BitmapPool under the name the GIF frames use.
 */
public interface BitmapRecycler extends BitmapPool {
}
