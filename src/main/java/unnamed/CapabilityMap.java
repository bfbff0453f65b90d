/*
 * A value object: equals and hashCode both use the sorted encodings and maxChannels, so maps built
 * from the same encodings in any order are equal.
 */
package unnamed;

import java.util.Arrays;

/**
 * What the audio output can play: its encodings (platform numbers, sorted) and its most channels.
 */
public final class CapabilityMap {
    public final int[] encodings;
    public final int maxChannels;

    public CapabilityMap(int[] encodings, int maxChannels) {
        // Copies before sorting so the caller's array is left alone; null becomes an empty array,
        // which supports nothing.
        int[] sorted = encodings == null ? new int[0] : encodings.clone();
        Arrays.sort(sorted);
        this.encodings = sorted;
        this.maxChannels = maxChannels;
    }

    public boolean supports(int encoding) {
        // Binary search relies on the sorted copy made in the constructor; a negative result means
        // absent.
        return Arrays.binarySearch(this.encodings, encoding) >= 0;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CapabilityMap && Arrays.equals(this.encodings, ((CapabilityMap) obj).encodings)
                && this.maxChannels == ((CapabilityMap) obj).maxChannels;
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(this.encodings) + this.maxChannels;
    }
}
