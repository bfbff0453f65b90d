/*
 * Both constructors hand their values to the superclass; the two-argument form leaves the weight
 * at 0, so the child takes no share of spare space.
 */
package unnamed;

import androidx.appcompat.widget.LinearLayoutCompat;

/** Layout parameters of a child of a LinearLayoutCompat: width, height and an optional weight. */
public class WeightLayoutParams extends LinearLayoutCompat.LayoutParams {

    public WeightLayoutParams(int width, int height) {
        super(width, height);
    }

    public WeightLayoutParams(int width, int height, float weight) {
        super(width, height, weight);
    }
}
