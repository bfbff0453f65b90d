/*
 * A ViewBinding holding a kind code and three views. getRoot returns root, while first and second
 * are kept for callers to read.
 */
package unnamed;

import android.view.View;

/** A root with two child views (kind 17: a theme swatch, first the check mark, second the circle). */
public final class TripleBinding implements ViewBinding {

    public final int kind;
    public final View root;
    public final View first;
    public final View second;

    public TripleBinding(int kind, View root, View first, View second) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
