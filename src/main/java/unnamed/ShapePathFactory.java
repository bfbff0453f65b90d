/*
 * Immutable description of a named shape path that builds its drawable content on request.
 */
package unnamed;

public final class ShapePathFactory implements ShapeContentFactory {
    public final boolean closed;
    public final int index;
    public final String name;
    public final ShapePathType pathType;

    public ShapePathFactory(String str, int i, ShapePathType shapePathType, boolean z) {
        this.name = str;
        this.index = i;
        this.pathType = shapePathType;
        this.closed = z;
    }

    @Override // unnamed.ShapeContentFactory
    public final ShapeContent create(DrawableHost drawableHost, LayerHost layerHost, ContentContext contentContext) {
        // layerHost is not used; the new content receives this factory itself along with the
        // drawable host and context.
        return new ShapePathContent(drawableHost, contentContext, this);
    }

    @Override // java.lang.Object
    public final String toString() {
        // The text reads ShapePath{name=..., index=...}, with finishString given the index and the
        // closing brace.
        return StringUtil.finishString(new StringBuilder("ShapePath{name=").append(this.name).append(", index="), this.index, '}');
    }
}
