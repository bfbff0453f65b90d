/*
 * getData returns getName(), and getKey is the fixed "#cdata" for every node.
 */
package unnamed;

/** A CDATA section of a parsed markup tree. */
public final class CharDataNode extends LeafItem {

    public CharDataNode(String data) {
        super(data);
    }

    @Override
    public String getKey() {
        return "#cdata";
    }

    public String getData() {
        return getName();
    }
}
