package unnamed;

/**
 * Stands for a null value where null itself cannot be stored.
 */
public final class NullMarker {
}
