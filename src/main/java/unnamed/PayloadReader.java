/*
 * A mutable out-parameter: both fields are public longs that the reader overwrites and the caller
 * reads after the call.
 */
package unnamed;

/**
 * Handed to an extractor's read: when read asks for a seek, position holds the byte offset to
 * continue from. sampleNumber is the sample index a seek-point reader stopped at.
 */
public final class PayloadReader {
    public long position;
    public long sampleNumber;
}
