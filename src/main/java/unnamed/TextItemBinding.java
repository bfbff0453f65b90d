/*
 * Holds the views of a single-text row. getRoot returns root, the view that is attached, to meet
 * the ViewBinding contract. text is the view to fill, and variant is stored as given.
 */
package unnamed;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the single-text item layouts (flag, DNS and segment rows), where the root is the text
 * view itself. variant records which layout it came from.
 */
public final class TextItemBinding implements ViewBinding {
    public final View root;
    public final MaterialTextView text;
    public final int variant;

    public TextItemBinding(MaterialTextView root, MaterialTextView text, int variant) {
        this.root = root;
        this.text = text;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
