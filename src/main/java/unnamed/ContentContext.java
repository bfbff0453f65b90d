package unnamed;

/**
 * The layer that shape contents are created in.
 */
public interface ContentContext {
}
