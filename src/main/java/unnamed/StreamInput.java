/*
 * Wraps a peeking extractor input for the Ogg page seeker, adding a skip that checks the end of
 * the input first.
 */
package unnamed;

import java.io.EOFException;

/** An extractor input as the Ogg page seeker reads it: position, peek reset and skipping. */
public final class StreamInput {
    public final PeekingExtractorInput input;

    public StreamInput(PeekingExtractorInput input) {
        this.input = input;
    }

    public long getPosition() {
        return this.input.getPosition();
    }

    public void resetPeek() {
        this.input.resetPeekPosition();
    }

    public void skip(int length) throws EOFException {
        long inputLength = this.input.getLength();
        // When the length is known (not -1), a skip past the end throws before any input is used:
        // with length 100 and position 90, skipping 20 throws and the position stays 90.
        if (inputLength != -1 && this.input.getPosition() + length > inputLength) {
            throw new EOFException();
        }
        this.input.skipFully(length);
    }
}
