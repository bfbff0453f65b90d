/*
 * Shrinks a bitmap to fit the target size only when it is larger, and identifies itself to cache
 * digests by a fixed byte key. All instances are interchangeable: equals accepts any other
 * instance and hashCode is a constant.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.Log;

import java.security.MessageDigest;

public final class CenterInsideTransformation extends BitmapTransform {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(DiskCacheKey.UTF8);

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public final Bitmap transform(BitmapCache bitmapCache, Bitmap bitmap, int i, int i2) {
        Paint paint = TransformUtil.PAINT;
        // A bitmap that already fits both bounds, e.g. 300x200 into 400x400, is returned
        // unchanged; if either side is larger it goes to fitInside.
        if (bitmap.getWidth() <= i && bitmap.getHeight() <= i2) {
            Log.isLoggable("TransformationUtils", 2);
            return bitmap;
        }
        Log.isLoggable("TransformationUtils", 2);
        return TransformUtil.fitInside(bitmapCache, bitmap, i, i2);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CenterInsideTransformation;
    }

    @Override
    public final int hashCode() {
        return -670243078;
    }
}
