/*
 * Static graphics helpers: trimming a Path to a fraction of its length with pooled PathMeasure and
 * Path objects, closing a Closeable quietly, reading system display density, and rescaling
 * bitmaps. The pools and MATRIX are static, so all callers share them.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Closeable;

public abstract class GraphicsUtils {
    // need to reset path before use
    public static final ObjectPool PATH_POOL =
            new ObjectPool(2);
    public static final ObjectPool PATH_POOL_EXTRA =
            new ObjectPool(4);
    public static final ObjectPool MEASURE_POOL =
            new ObjectPool(1);
    public static final ObjectPool SEGMENT_POOL =
            new ObjectPool(3);
    public static final float HALF_SQRT2 = (float) (Math.sqrt(2) / 2);
    public static final Matrix MATRIX = new Matrix();
    /**
     * Trims the path to the part between start and end, shifted by offset,
     * all given as fractions of the path length.
     */
    public static void applyTrimPath(Path path, float start, float end, float offset) {
        PathMeasure pathMeasure = (PathMeasure) MEASURE_POOL.get();
        Path segA = (Path) PATH_POOL.get(); // need to reset before use
        Path segB = (Path) SEGMENT_POOL.get(); // need to reset before use
        pathMeasure.setPath(path, false);
        float len = pathMeasure.getLength();
        // Start 1 with end 0 skips trimming and leaves the path untouched, as does a span of the
        // whole length such as start 0, end 1.
        if ((start != 1) || (end != 0)) {
            if (len < 1) {
                return;
            }
            if (Math.abs(end - start - 1) < 0.01) {
                return;
            }
            float s = len * start;
            float e = len * end;
            float sO = Math.min(s, e) + (offset * len);
            float eO = Math.max(s, e) + (offset * len);
            // With length 100, start 0.2, end 0.6, offset 1.5: sO 170 and eO 210 both reach the
            // length and wrap to 70 and 10.
            if (sO >= len && eO >= len) {
                sO = AlphaUtils.floorMod(sO, len);
                eO = AlphaUtils.floorMod(eO, len);
            }
            if (sO < 0) {
                sO = AlphaUtils.floorMod(sO, len);
            }
            if (eO < 0) {
                eO = AlphaUtils.floorMod(eO, len);
            }
            if (sO == eO) {
                path.reset();
                return;
            }
            // A wrapped range such as 70 to 10 moves sO to -30, so the span crosses the path's
            // start.
            if (sO >= eO) {
                sO -= len;
            }
            segA.reset();
            pathMeasure.getSegment(sO, eO, segA, true);
            // getSegment clamps to 0..length, so offset 0.5 (sO 70, eO 110) gives 70 to 100 plus 0
            // to 10 here, and the -30 to 10 case gives 0 to 10 plus 70 to 100 below.
            if (eO > len) {
                segB.reset();
                pathMeasure.getSegment(0, eO % len, segB, true);
                segA.addPath(segB);
            } else if (sO < 0) {
                segB.reset();
                pathMeasure.getSegment(sO + len, len, segB, true);
                segA.addPath(segB);
            }
            path.set(segA);
        }
    }
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException rethrown) {
            // Runtime exceptions, including the NullPointerException from a null closeable,
            // propagate; only checked exceptions are swallowed.
            throw rethrown;
        } catch (Exception ignored) {
        }
    }
    /**
     * @return the density of the system display metrics.
     */
    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
    /**
     * Returns the bitmap scaled to the desired dimensions.
     * When a scaled copy is created, the original is recycled.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // A bitmap already at the requested size comes back as the same instance; otherwise the
        // passed one is recycled and must not be used again.
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            final Bitmap original = bitmap;
            bitmap = Bitmap.createScaledBitmap(original, width, height, true);
            original.recycle();
        }
        return bitmap;
    }
}
