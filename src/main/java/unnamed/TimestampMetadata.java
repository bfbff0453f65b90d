/*
 * Immutable record of a private frame's owner string and data array, kept as given.
 */
package unnamed;

/** A private ID3 frame: its owner and data (HLS puts the transport stream timestamp in one). */
public final class TimestampMetadata implements MetadataEntry {
    public final String owner;
    public final byte[] privateData;

    public TimestampMetadata(String owner, byte[] privateData) {
        this.owner = owner;
        this.privateData = privateData;
    }
}
