/*
 * Text leaf whose content is stored as the leaf's name; getKey always returns "#text".
 */
package unnamed;

/** A text node of a parsed markup tree. */
public final class CompoundText extends LeafItem {

    public CompoundText(String text) {
        super(text);
    }

    @Override
    public String getKey() {
        return "#text";
    }

    public String getText() {
        return getName();
    }
}
