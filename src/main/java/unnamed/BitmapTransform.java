/*
 * Subclasses both reshape a bitmap and feed their identity into the cache key, so differently
 * transformed results are cached apart.
 */
package unnamed;

import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * A bitmap transformation of an image load: it transforms a bitmap to fit a target size, and adds
 * its identity to the cache key digest.
 */
public abstract class BitmapTransform {

    public abstract void updateDigest(MessageDigest messageDigest);

    public abstract Bitmap transform(BitmapCache bitmapCache, Bitmap bitmap, int width, int height);
}
