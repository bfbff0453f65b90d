/*
 * A ViewBinding whose only view is the frame; kind records which screen built it and changes
 * nothing here.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * A screen's content built in code as one FrameLayout (root). kind tells which screen built it:
 * 1 the search screen, whose frame layers its backdrop under the inflated layout.
 */
public final class FrameContentView implements ViewBinding {

    public final FrameLayout root;
    public final int kind;

    public FrameContentView(FrameLayout root, int kind) {
        this.root = root;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
