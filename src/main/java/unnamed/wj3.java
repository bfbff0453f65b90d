package unnamed;

import android.view.View;

/**
 * View binding lookup: the descendant of root with the id, or null.
 */
public final class wj3 {

    public static View E(int id, View root) {
        return ViewLookup.findChildViewById(id, root);
    }
}
