package unnamed;

/**
 * The animated path data of a shape path.
 */
public final class ShapePathType {
}
