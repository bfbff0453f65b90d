/*
 * Forwards width and height unchanged; each may be a pixel size or MATCH_PARENT or WRAP_CONTENT.
 */
package unnamed;

import androidx.appcompat.widget.LinearLayoutCompat;

/** Layout params of a view added to a LinearLayoutCompat, from its width and height. */
public class SizedLayoutParams extends LinearLayoutCompat.LayoutParams {

    public SizedLayoutParams(int width, int height) {
        super(width, height);
    }
}
