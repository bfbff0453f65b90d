/*
 * Ensures callers get ARGB_8888 pixels where a copy can be made.
 */
package unnamed;

import android.graphics.Bitmap;

/** Bitmap helpers. */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    // Returns an ARGB_8888 bitmap; other configs (and hardware bitmaps) are copied into one.
    public static Bitmap normalize(Bitmap bitmap) {
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        // copy returns null when it fails; the original is then returned, so the result may still
        // have another config.
        return copy != null ? copy : bitmap;
    }
}
