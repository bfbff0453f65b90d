/*
 * Static bitmap helpers backed by Glide. fitInside hands the given pool to
 * TransformationUtils.centerInside.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Bitmap transformations, through Glide's TransformationUtils.
 */
public final class TransformUtil {
    /**
     * Shared Paint with bitmap filtering and dithering turned on.
     */
    public static final Paint PAINT = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    private TransformUtil() {
    }

    // The bitmap scaled down, keeping its aspect ratio, to fit within width and height.
    public static Bitmap fitInside(BitmapCache pool, Bitmap bitmap, int width, int height) {
        return TransformationUtils.centerInside(pool, bitmap, width, height);
    }
}
