/*
 * Names the source to read and whether more follow; by default none does.
 */
package unnamed;

/** Gives the source to read from, and whether another source may follow it. */
public interface SourceProvider {
    UpstreamSource getSource();

    default boolean hasMore() {
        return false;
    }
}
