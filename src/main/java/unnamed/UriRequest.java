/*
 * Immutable; maxSize is fixed at construction for whoever opens the address.
 */
package unnamed;

/** A request to open an address; images it yields are scaled down to at most maxSize pixels a side. */
public final class UriRequest {
    public final int maxSize;

    public UriRequest(int maxSize) {
        this.maxSize = maxSize;
    }
}
