package unnamed;

/**
 * The content a shape model creates.
 */
public interface ShapeContent {
}
