/*
 * Holds two parallel arrays, sampleNumbers[i] pairing with offsets[i]; the constructor keeps the
 * arrays given without checking their lengths.
 */
package unnamed;

/** A FLAC seek table: sample numbers of the seek points and their byte offsets, in order. */
public final class SeekTable {
    public final long[] sampleNumbers;
    public final long[] offsets;

    public SeekTable(long[] sampleNumbers, long[] offsets) {
        this.sampleNumbers = sampleNumbers;
        this.offsets = offsets;
    }
}
