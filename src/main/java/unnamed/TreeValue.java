/*
 * Gives a field-by-field copy through Object.clone, so any field held by reference is shared
 * between the copies.
 */
package unnamed;

/** A tag of a tag set; each set keeps its own copy. */
public class TreeValue implements Cloneable {
    @Override
    public TreeValue clone() {
        try {
            return (TreeValue) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
