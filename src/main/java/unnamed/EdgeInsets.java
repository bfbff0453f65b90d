/*
 * Holds a pair of system-bar insets and cutout insets with value equality, so a new pair can be
 * compared with the last one.
 */
package unnamed;

import androidx.core.graphics.Insets;

import java.util.Objects;

/** The system bar insets and the display cutout insets seen together. */
public final class EdgeInsets {
    public final Insets bars;
    public final Insets cutout;

    private EdgeInsets(Insets bars, Insets cutout) {
        this.bars = bars;
        this.cutout = cutout;
    }

    public static EdgeInsets of(Insets bars, Insets cutout) {
        return new EdgeInsets(bars, cutout);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EdgeInsets)) return false;
        EdgeInsets other = (EdgeInsets) obj;
        // Objects.equals lets either inset be null on both sides and still compare as equal.
        return Objects.equals(bars, other.bars) && Objects.equals(cutout, other.cutout);
    }

    @Override
    public int hashCode() {
        return Objects.hash(bars, cutout);
    }
}
