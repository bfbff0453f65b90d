/*
 * Holds the drawable host, content context and path factory it was built with. All three are
 * final, so one content is always tied to the same shape.
 */
package unnamed;

/**
 * The content of one shape path: the path its factory describes, drawn in a drawable's layer.
 */
public final class ShapePathContent implements ShapeContent {
    public final DrawableHost drawableHost;
    public final ContentContext contentContext;
    public final ShapePathFactory shape;

    public ShapePathContent(DrawableHost drawableHost, ContentContext contentContext, ShapePathFactory shape) {
        this.drawableHost = drawableHost;
        this.contentContext = contentContext;
        this.shape = shape;
    }
}
