/*
 * Only fields, with no checks; length, not data.length, marks how many bytes are filled so far.
 */
package unnamed;

/**
 * One track's sample while its fragments come in: the bytes so far (length of data used), the
 * offset the next fragment must start at, and the time and flags of the sample.
 */
public final class FragmentBuffer {
    public byte[] data;
    public int length;
    public int nextOffset;
    public long timeUs;
    public int flags;
}
