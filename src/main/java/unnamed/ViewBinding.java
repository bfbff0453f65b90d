/*
 * Gives access to a layout's root view.
 */
package unnamed;

import android.view.View;

/**
 * A screen's or item's views, looked up once from its layout.
 */
public interface ViewBinding {
    View getRoot();
}
