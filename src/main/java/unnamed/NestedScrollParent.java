package unnamed;

import androidx.core.view.NestedScrollingParent2;

/**
 * A nested-scrolling parent with typed callbacks: AndroidX's NestedScrollingParent2 under the name
 * NestedScrollListener extends.
 */
public interface NestedScrollParent extends NestedScrollingParent2 {
}
