/*
 * A value pair naming a legacy session by its package and tag, fixed at construction.
 */
package unnamed;

/** A legacy session's package and tag. */
public final class SessionInfo {
    public final String packageName;
    public final String tag;

    public SessionInfo(String packageName, String tag) {
        this.packageName = packageName;
        this.tag = tag;
    }
}
