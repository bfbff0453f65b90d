/*
 * Writes an element's tags into a CursorUtil. writeHead writes "<name", then a space and the
 * attributes' own text if there are any, then ">". writeTail writes "</name>".
 */
package unnamed;

/**
 * An element of a parsed markup tree: a named node that holds attributes and child nodes.
 */
public abstract class TextLeaf extends TreeNode {

    /** Writes the start tag, with the attributes when there are any. */
    public void writeHead(CursorUtil out, IndentSpec spec) {
        out.appendChar('<').appendText(nodeName());
        // Short-circuiting means getAttributes is called only when attributes exist. An empty set
        // adds no space, so the output is "<p>", not "<p >".
        if (hasAttributes() && getAttributes().size() > 0) {
            out.appendChar(' ').appendText(getAttributes().toString());
        }
        out.appendChar('>');
    }

    /** Writes the end tag. */
    public void writeTail(CursorUtil out, IndentSpec spec) {
        out.appendText("</").appendText(nodeName()).appendChar('>');
    }
}
