/*
 * create is the only member, and it returns content for the given hosts and context.
 */
package unnamed;

/**
 * A shape model that creates the content drawing it, for a drawable, a layer host and a context.
 */
public interface ShapeContentFactory {

    ShapeContent create(DrawableHost drawableHost, LayerHost layerHost, ContentContext contentContext);
}
