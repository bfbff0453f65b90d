/*
 * Finds a view by id among a root's children and their descendants; the root itself is never
 * matched.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewLookup {

    // The view of this id under one of the root's direct children (or the child itself); null when
    // the root is no group or holds none.
    public static View findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) rootView;
        // Children are searched in order, so when ids are duplicated the first child's match wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) return view;
        }
        return null;
    }
}
