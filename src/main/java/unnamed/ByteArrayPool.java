/*
 * Reuses byte arrays up to a cap and also gives shape edges a straight-line default. get hands out
 * any pooled array at least as big as asked, and put keeps an array only while fewer than maxSize
 * are held. INSTANCE has a cap of 0, so it never keeps an array. The same class also reads
 * keyframe points through ValueParser.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayDeque;

/**
 * A pool of reusable byte arrays, keeping at most maxSize of them; also the base of shape parts
 * that are fixed or drawn by their subclass. INSTANCE also reads a keyframe's point value, for the
 * keyframe parser.
 */
public class ByteArrayPool {
    public static final ByteArrayPool INSTANCE = new ByteArrayPool(0);

    public final int maxSize;
    private final ArrayDeque<byte[]> arrays = new ArrayDeque<>();

    public ByteArrayPool(int maxSize) {
        this.maxSize = maxSize;
    }

    // An array of at least size bytes, reused when one is pooled.
    public synchronized byte[] get(int size) {
        // The first array that is big enough wins, so the caller may get more bytes than asked;
        // asking 100 when a 4096-byte array is pooled returns that array.
        for (byte[] array : arrays) {
            if (array.length >= size) {
                arrays.remove(array);
                return array;
            }
        }
        // Nothing fits, so a fresh array of exactly size bytes is made.
        return new byte[size];
    }

    public synchronized void put(byte[] array) {
        if (arrays.size() < maxSize) {
            // push puts the array at the front, so the most recently returned array is checked
            // first by get.
            arrays.push(array);
        }
    }

    // As a shape's edge: the path from the edge's start to length; a plain edge is a straight line.
    public void addCorner(float length, float center, float interpolation, ShapePath shapePath) {
        shapePath.lineTo(length, 0.0f);
    }

    public void drawSegment(float length, float center, float interpolation, ShapePath shapePath) {
        // Delegates to addCorner, so a subclass changing addCorner changes the drawn segment too.
        addCorner(length, center, interpolation, shapePath);
    }

    public boolean isFixed() {
        return false;
    }

    // As a keyframe value reader: a point, times scale.
    public PointF parse(JsonReader reader, float scale) {
        return ValueParser.parse(reader, scale);
    }
}
