package unnamed;

/**
 * A saved search of the search screens, kept in SearchGlobals.snapshots under "siteKey@@vodId" so
 * that the search can be restored when the user comes back from a result. SearchState is the one
 * implementation.
 */
public interface SearchSession {
}
