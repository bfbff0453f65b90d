package unnamed;

/**
 * An accessibility command performed on a view.
 */
public interface ViewCallback {
}
