/*
 * Extends PeekableInput with positioned reads and peeks. The boolean forms of peekFully and
 * skipFully are supplied as defaults built on the plain ones.
 */
package unnamed;

/**
 * Input an extractor reads from: a read position, and a peek position that may run ahead of it
 * and be reset to it. Read failures surface as unchecked exceptions.
 */
public interface PeekingExtractorInput extends PeekableInput {
    long getPosition();

    long getPeekPosition();

    // C.LENGTH_UNSET (-1) when unknown.
    long getLength();

    void advancePeekPosition(int length);

    void resetPeekPosition();

    // Peeks up to length bytes into target at offset; -1 at the end of input.
    int peek(int offset, int length, byte[] target);

    void peekFully(int offset, int length, byte[] target);

    void readFully(byte[] target, int offset, int length);

    void skipFully(int length);

    // False when the input ended before the first byte and allowEndOfInput is set.
    boolean tryReadFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    /**
     * allowEndOfInput is not passed on, and the answer is always true, so an end of input reaches
     * the caller only as a failure of the plain method.
     */
    default boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        peekFully(offset, length, target);
        return true;
    }

    /**
     * As above: the flag is ignored and the answer is always true.
     */
    default boolean skipFully(int length, boolean allowEndOfInput) {
        skipFully(length);
        return true;
    }
}
