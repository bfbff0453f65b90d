/*
 * Wraps an array of metadata entries with indexed access and equality by value.
 */
package unnamed;

import java.util.Arrays;

/** A track's metadata entries, in order. */
public final class MetadataBlock {
    public final MetadataEntry[] entries;

    public MetadataBlock(MetadataEntry[] entries) {
        this.entries = entries;
    }

    public int length() {
        return entries.length;
    }

    public MetadataEntry get(int index) {
        // An index outside 0..length()-1 throws ArrayIndexOutOfBoundsException.
        return entries[index];
    }

    @Override
    public boolean equals(Object obj) {
        // Two blocks are equal when they hold equal entries in the same order, which matches
        // hashCode.
        return obj instanceof MetadataBlock && Arrays.equals(entries, ((MetadataBlock) obj).entries);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(entries);
    }
}
