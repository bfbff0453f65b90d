/*
 * Two parallel arrays of equal length; the shorter constructors space their stops evenly, two at 0
 * and 1 or three at 0, 0.5 and 1.
 */
package unnamed;

import java.util.List;

/** The colors of a gradient and where each sits, 0 to 1; offsets is null for even spacing. */
public final class ColorStops {
    public final int[] colors;
    public final float[] offsets;

    public ColorStops(List<Integer> colors, List<Float> offsets) {
        int size = colors.size();
        this.colors = new int[size];
        this.offsets = new float[size];
        // The length follows colors, so offsets needs at least as many entries; each value is
        // unboxed into the arrays.
        for (int i = 0; i < size; i++) {
            this.colors[i] = colors.get(i);
            this.offsets[i] = offsets.get(i);
        }
    }

    public ColorStops(int startColor, int endColor) {
        this.colors = new int[]{startColor, endColor};
        this.offsets = new float[]{0.0f, 1.0f};
    }

    public ColorStops(int startColor, int centerColor, int endColor) {
        this.colors = new int[]{startColor, centerColor, endColor};
        this.offsets = new float[]{0.0f, 0.5f, 1.0f};
    }
}
