package unnamed;

/**
 * The animation drawable that shape contents draw into.
 */
public interface DrawableHost {
}
