/*
 * Adds a nested-scroll callback that also receives a consumed-distance array.
 */
package unnamed;

import android.view.View;

public interface NestedScrollListener extends NestedScrollParent {
   void onNestedScroll( View view, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed );
}
