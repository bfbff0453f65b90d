package unnamed;

/**
 * The keep screen's companion object: the static handle the keep tasks read before they run. It
 * carries no state of its own.
 */
public final class KeepCompanion {
}
