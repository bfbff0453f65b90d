/*
 * An immutable zxing ResultPoint extended with two detection values: the module size and how often
 * this center was confirmed.
 */
package unnamed;

import com.google.zxing.ResultPoint;

/**
 * A possible QR finder-pattern center: where it is, its estimated module size, and how many
 * times it was seen.
 */
public final class PatternPoint extends ResultPoint {
    public final float size;
    public final int count;

    public PatternPoint(float x, float y, float size, int count) {
        super(x, y);
        this.size = size;
        this.count = count;
    }
}
