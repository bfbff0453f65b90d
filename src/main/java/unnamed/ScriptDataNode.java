/*
 * Stores the data in the leaf's name; getData reads it back, and every such node shares one key.
 */
package unnamed;

/** A node of raw data, such as a script or style body. */
public final class ScriptDataNode extends LeafItem {

    public ScriptDataNode(String data) {
        super(data);
    }

    @Override
    public String getKey() {
        return "#data";
    }

    public String getData() {
        return getName();
    }
}
