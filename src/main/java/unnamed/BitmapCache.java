package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * The bitmaps a transformation may reuse: Glide's BitmapPool under the name BitmapTransform takes.
 */
public interface BitmapCache extends BitmapPool {
}
