/*
 * Stores a childless tree node whose attributes are kept lazily. Until something needs a full
 * Attributes map, its only data is one string for the key returned by getKey(). Reads through
 * getValue and hasAttributes leave that string in place. Calls to attr, setValue and getAttributes
 * first promote it to an Attributes instance, which then holds the original value under that same
 * key.
 */
package unnamed;

import java.util.List;

// A node without children; holds a single string value until attributes are needed
public abstract class LeafItem extends TreeNode {
    // Either the plain value string or, once expanded, an Attributes instance
    public Object attrs;

    public LeafItem(String name) {
        Preconditions.checkNotNull(name);
        attrs = name;
    }


    public final String getName() {
        return getValue(getKey());
    }

    public final void ensureAttributes() {
        // Promotion is one-way and repeatable: the held string moves into a new Attributes under
        // getKey(), and later calls find an Attributes and do nothing.
        if (!(attrs instanceof Attributes)) {
            String s = (String) attrs;
            Attributes attributes = new Attributes();
            attrs = attributes;
            attributes.put(getKey(), s);
        }
    }

    @Override
    public final String attr(String name) {
        ensureAttributes();
        return super.attr(name);
    }

    @Override
    public final boolean hasAttributes() {
        return attrs instanceof Attributes;
    }

    @Override
    public final String nodeName() {
        return getName();
    }

    @Override
    public final String getValue(String key) {
        if (attrs instanceof Attributes) return super.getValue(key);
        else if (getKey().equals(key)) return (String) attrs;
        else return "";
    }

    @Override
    public final void setValue(String key, String value) {
        ensureAttributes();
        super.setValue(key, value);
    }

    @Override
    public final Attributes getAttributes() {
        ensureAttributes();
        return (Attributes)attrs;
    }

    @Override
    public final String getBaseUri() {
        TextLeaf node = leaf;
        return node != null ? node.getBaseUri() : "";
    }

    @Override
    public final int nodeType() {
        return 0;
    }

    @Override
    public final List getChildNodes() {
        return EMPTY_LIST;
    }

    @Override
    public final TextLeaf getLeaf() {
        return leaf;
    }

    @Override
    public final TreeNode copy(TreeNode parent) {
        LeafItem leaf = (LeafItem) super.copy(parent);
        // Only an Attributes map is cloned, so the copy does not share it with this node; a plain
        // string is immutable and can be shared as is.
        if (attrs instanceof Attributes)
            leaf.attrs = ((Attributes) attrs).clone();
        return leaf;
    }

    /** Writes the node's value, escaped for markup text. */
    public void writeHead(CursorUtil out, IndentSpec spec) {
        TextRenderer.escape(getName(), out, spec.escapeMode, spec.charset, TextRenderer.FOR_TEXT);
    }
}
