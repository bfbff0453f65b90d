/*
 * Both calls take a length in bytes and return whether it was fully served, so callers must check
 * the result when they allow the input to end.
 */
package unnamed;

/**
 * Input that can be peeked ahead and skipped, with an end of input that may be allowed (then the
 * call answers false instead of failing). Every PeekingExtractorInput is one.
 */
public interface PeekableInput {
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    boolean skipFully(int length, boolean allowEndOfInput);
}
