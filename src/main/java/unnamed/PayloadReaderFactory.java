/*
 * Only stores the flags word given at construction. The object is immutable, and reading the bits
 * is left to its users.
 */
package unnamed;

/**
 * Makes the payload readers of a transport stream's elementary streams; flags choose which
 * streams and how they are read, as ExtractorAdapter's caller gives them.
 */
public final class PayloadReaderFactory {
    public final int flags;

    public PayloadReaderFactory(int flags) {
        this.flags = flags;
    }
}
