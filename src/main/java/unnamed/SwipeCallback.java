/*
 * A single-method interface that takes the view to remove and reports the outcome as a boolean.
 */
package unnamed;

import android.view.View;

/**
 * Dismisses a swipeable view at once, as an accessibility action does.
 */
public interface SwipeCallback {

    boolean dismissViewOffscreen(View view);
}
