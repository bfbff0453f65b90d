/*
 * Maps ascending float keys to int values and resamples the curve at new keys. keys and values
 * pair up by index and must have the same length.
 */
package unnamed;

import java.util.Arrays;

public final class PiecewiseCurve {
    public final int[] values;
    public final float[] keys;

    public PiecewiseCurve(float[] keys, int[] values) {
        this.keys = keys;
        this.values = values;
    }

    /**
     * Copies other.values.length pairs into this curve's arrays, which must be at least that long.
     */
    public final void copyFrom(PiecewiseCurve other) {
        int j = 0;
        while (true) {
            int[] otherValues = other.values;
            if (j < otherValues.length) {
                this.keys[j] = other.keys[j];
                this.values[j] = otherValues[j];
                j++;
            } else {
                return;
            }
        }
    }

    public final PiecewiseCurve interpolate(float[] inKeys) {
        int[] outVals = new int[inKeys.length];
        for (int i = 0; i < inKeys.length; i++) {
            float val = inKeys[i];
            // binarySearch requires keys sorted ascending. With keys [0, 1] and values [10, 20],
            // querying 0.25 gives insertion point 1 and calls Settings.blend(10, 20, 0.25).
            // Querying -1 clamps to 10, and querying 2 gives insertion point 2 and clamps to 20.
            int idx = Arrays.binarySearch(this.keys, val);
            outVals[i] = idx >= 0 ? this.values[idx] : (-(idx + 1)) == 0 ? this.values[0] : (-(idx + 1)) == this.values.length ? this.values[this.values.length - 1] : Settings.blend(this.values[(-(idx + 1)) - 1], this.values[-(idx + 1)], (val - this.keys[(-(idx + 1)) - 1]) / (this.keys[-(idx + 1)] - this.keys[(-(idx + 1)) - 1]));
        }
        return new PiecewiseCurve(inKeys, outVals);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || PiecewiseCurve.class != other.getClass()) return false;
        PiecewiseCurve that = (PiecewiseCurve) other;
        return Arrays.equals(this.keys, that.keys) && Arrays.equals(this.values, that.values);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.values) + (Arrays.hashCode(this.keys) * 31);
    }
}
