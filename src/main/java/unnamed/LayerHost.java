package unnamed;

/**
 * The composition that a shape model belongs to.
 */
public interface LayerHost {
}
