/*
 * Comment leaf whose text is stored as the leaf's name; getKey always returns "#comment".
 */
package unnamed;

/** A comment of a parsed markup tree. */
public final class CommentNode extends LeafItem {

    public CommentNode(String data) {
        super(data);
    }

    @Override
    public String getKey() {
        return "#comment";
    }

    public String getData() {
        return getName();
    }
}
