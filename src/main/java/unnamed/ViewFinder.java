/*
 * Both static lookups pass the id and root straight to ViewLookup.findChildViewById, so they
 * always return the same view for the same arguments.
 */
package unnamed;

import android.view.View;

/**
 * View binding lookups: the descendant of root with the id, or null.
 */
public final class ViewFinder {

    public static View find(int id, View root) {
        return ViewLookup.findChildViewById(id, root);
    }

    public static View findChildById(int id, View root) {
        return ViewLookup.findChildViewById(id, root);
    }
}
