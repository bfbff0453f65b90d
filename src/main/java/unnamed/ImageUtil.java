/*
 * Makes a soft, blurred background from a bitmap: it scales the bitmap down by eight, runs three
 * rounds of horizontal and vertical box blur on its pixels, and returns the result as a filtered
 * drawable. Downscaling first keeps the blur cheap and widens its effect after scaling back up.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class ImageUtil {

    // A blurred copy of the bitmap as a drawable: shrunk to an eighth, box-blurred, and left for
    // the drawable's filtering to scale back up. Null without a bitmap.
    public static BitmapDrawable createDrawable(Context context, Bitmap source) {
        // A recycled bitmap cannot be read, so it is treated like a missing one.
        if (source == null || source.isRecycled()) return null;
        // Each side is at least 1: a 400x300 source gives 50x37, and a 5x5 source gives 1x1.
        int width = Math.max(1, source.getWidth() / 8);
        int height = Math.max(1, source.getHeight() / 8);
        // The copy gives a mutable ARGB_8888 bitmap, which setPixels needs.
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // Three rounds of box blur in each direction approach a Gaussian-like blur.
        for (int pass = 0; pass < 3; pass++) {
            // A radius of 3 averages up to 7 neighbours on each line.
            boxBlur(pixels, width, height, 3, true);
            boxBlur(pixels, width, height, 3, false);
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), small);
        drawable.setFilterBitmap(true);
        return drawable;
    }

    // One pass of a box blur of the radius along rows or columns.
    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            // Each line is copied out first, so the averages read unblurred values and not ones
            // already written in this pass.
            for (int i = 0; i < length; i++) line[i] = pixels[horizontal ? l * width + i : i * width + l];
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // At the ends the window is cut at the line's edge, and the divisor is count
                // rather than 7: the first pixel averages only 4 values.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha in 0 to 255, since a signed shift would make
                    // an opaque pixel's alpha negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                // Integer division rounds each channel average down.
                pixels[horizontal ? l * width + i : i * width + l] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
