/*
 * Base of the markup tree. Subclasses supply the name, the attributes and the children, while this
 * class handles attribute access, copying, and moving nodes among siblings through the parent's
 * live child list. A node's leaf link and its parent's child list have to agree. detach and
 * replaceWith update both sides, while copy sets only the link. Node positions are always found by
 * identity, never by equals.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A node of a parsed markup tree. Its parent is the element that holds it (leaf), and its
 * attribute values are read and written by key.
 */
public abstract class TreeNode implements Cloneable {

    /** The child list of nodes that hold no children. */
    public static final List EMPTY_LIST = Collections.emptyList();

    /** The element this node sits in; null for a root or a detached node. */
    public TextLeaf leaf;

    /** The key under which a node holding a single value keeps that value. */
    public abstract String getKey();

    public abstract String nodeName();

    /** True once the node has an attribute map of its own. */
    public abstract boolean hasAttributes();

    /** The node's attributes, created on first use. */
    public abstract Attributes getAttributes();

    public abstract String getBaseUri();

    /** Number of child nodes; nodes that hold no children give 0. */
    public abstract int nodeType();

    /** The live list of child nodes; EMPTY_LIST for nodes that hold none. */
    public abstract List getChildNodes();

    /** The attribute's value, or "" when the node has no such attribute. */
    public String getValue(String key) {
        Preconditions.checkNotNull(key);
        // Checking hasAttributes first means a plain read never creates an attribute map.
        return hasAttributes() ? getAttributes().get(key) : "";
    }

    public String attr(String name) {
        // attr is an alias for getValue and behaves the same on a missing key.
        return getValue(name);
    }

    /** Sets the attribute, replacing any value it had. */
    public void setValue(String key, String value) {
        // Goes through getAttributes, so a write creates the map when the node had none.
        getAttributes().put(key, value);
    }

    public TextLeaf getLeaf() {
        return this.leaf;
    }

    /**
     * A shallow copy of this node placed in parent (an element, else none). Subclasses copy what
     * they must not share with the original.
     */
    public TreeNode copy(TreeNode parent) {
        TreeNode clone;
        try {
            // Object.clone copies fields one by one, so any field held by reference is shared with
            // the original until a subclass copies it.
            clone = (TreeNode) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        // A parent that is not a TextLeaf, null included, leaves the copy detached. Even a
        // TextLeaf parent does not get the copy added to its child list here.
        clone.leaf = parent instanceof TextLeaf ? (TextLeaf) parent : null;
        return clone;
    }

    /** A copy of this node on its own, in no parent. */
    public TreeNode copy() {
        return copy(null);
    }

    /** True when the node has the attribute, with or without a value. */
    public boolean hasKey(String key) {
        // hasAttributes is checked first, so asking about a key never creates an attribute map.
        return hasAttributes() && getAttributes().hasKey(key);
    }

    public TextLeaf parent() {
        return this.leaf;
    }

    public int childCount() {
        return getChildNodes().size();
    }

    public TreeNode child(int index) {
        // The raw list is cast per element, and an index out of range throws from List.get.
        return (TreeNode) getChildNodes().get(index);
    }

    /** The first child node, or null when there is none. */
    public TreeNode firstChild() {
        return childCount() > 0 ? child(0) : null;
    }

    /** The node after this one in its parent, or null for the last node or a detached one. */
    public TreeNode nextSibling() {
        if (this.leaf == null) {
            return null;
        }
        List siblings = this.leaf.getChildNodes();
        // Searching by identity keeps an equal sibling from being taken for this node.
        int index = indexIn(siblings);
        // A node whose parent does not list it also gives null.
        return index >= 0 && index + 1 < siblings.size() ? (TreeNode) siblings.get(index + 1) : null;
    }

    /** Takes this node out of its parent; a detached node is left as it is. */
    public void detach() {
        TextLeaf parent = this.leaf;
        if (parent != null) {
            // leaf is cleared first, so the node ends up detached even when its parent's list does
            // not hold it.
            this.leaf = null;
            List siblings = parent.getChildNodes();
            int index = indexIn(siblings);
            if (index >= 0) {
                // Removing by index rather than remove(Object) avoids taking out an equal but
                // different node.
                siblings.remove(index);
            }
        }
    }

    public void remove() {
        detach();
    }

    /** Puts replacement in this node's place in its parent and detaches this node. */
    public void replaceWith(TreeNode replacement) {
        Preconditions.checkNotNull(replacement);
        TextLeaf parent = this.leaf;
        // Nothing happens for a detached node or for replacing a node with itself, and replacement
        // stays where it was.
        if (parent == null || replacement == this) {
            return;
        }
        // replacement leaves its old parent first so it never sits in two child lists. Because
        // this can shift siblings, this node's index is looked up only afterwards.
        replacement.detach();
        List siblings = parent.getChildNodes();
        int index = indexIn(siblings);
        // When this node is missing from its parent's list, replacement stays detached and this
        // node keeps its parent link.
        if (index < 0) {
            return;
        }
        siblings.set(index, replacement);
        replacement.leaf = parent;
        this.leaf = null;
    }

    /** Position of this very node in the list, compared by identity; -1 when absent. */
    private int indexIn(List nodes) {
        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i) == this) {
                return i;
            }
        }
        return -1;
    }
}
