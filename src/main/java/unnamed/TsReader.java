/*
 * One class with three roles, chosen by constructor: a buffer-backed input, a wrapper that rebases
 * another input's positions, and a pass-through extractor output. Every input method checks input
 * first and falls back to buffer. The output constructor leaves both null, so only track,
 * endTracks and seekMap apply to such an object. In buffer mode, peekOffset counts the bytes
 * peeked past the buffer's read position, and every read or skip sets it back to 0.
 */
package unnamed;

/**
 * Extractor input over bytes already in memory (buffer, from its position to its limit), or over
 * another input seen from a start offset, so positions count from there. Kind 6 is the output side
 * of the same: an extractor output whose seek points are moved on by offset (see OffsetSeekMap).
 */
public final class TsReader implements PeekingExtractorInput, ExtractorOutput {
    public final ParsableBytes buffer;
    public final PeekingExtractorInput input;
    public final long startOffset;
    /**
     * Used only in buffer mode, always between 0 and the bytes left in the buffer.
     */
    private int peekOffset;

    // Kind 6.
    public final long offset;
    public final ExtractorOutput output;

    public TsReader(long offset, ExtractorOutput output, int kind) {
        this.buffer = null;
        this.input = null;
        this.startOffset = 0;
        this.offset = offset;
        this.output = output;
    }

    @Override
    public SampleOutput track(int id, int type) {
        return this.output.track(id, type);
    }

    @Override
    public void endTracks() {
        this.output.endTracks();
    }

    @Override
    public void seekMap(androidx.media3.extractor.SeekMap seekMap) {
        this.output.seekMap(new OffsetSeekMap(this, seekMap, seekMap));
    }

    // Kind 3 reads from its own buffer, which the caller refills.
    public TsReader(int kind) {
        // The buffer starts empty, so every read fails and every peek gives -1 until the caller
        // fills it.
        this.buffer = new ParsableBytes(0);
        this.input = null;
        this.startOffset = 0;
        this.offset = 0;
        this.output = null;
    }

    public TsReader(PeekingExtractorInput input, long startOffset) {
        this.buffer = null;
        this.input = input;
        this.startOffset = startOffset;
        this.offset = 0;
        this.output = null;
    }

    @Override
    public long getPosition() {
        // In wrapped mode, positions count from startOffset, so a wrapped position of 500 with
        // startOffset 188 is reported as 312.
        return input != null ? input.getPosition() - startOffset : buffer.position;
    }

    @Override
    public long getPeekPosition() {
        return input != null ? input.getPeekPosition() - startOffset : buffer.position + peekOffset;
    }

    @Override
    public long getLength() {
        if (input != null) {
            // -1 stays -1, meaning unknown length. Otherwise 1000 with startOffset 188 gives 812.
            return input.getLength() == -1 ? -1 : input.getLength() - startOffset;
        }
        // Buffer mode reports the limit itself, not the bytes left after position.
        return buffer.limit;
    }

    @Override
    public void advancePeekPosition(int length) {
        if (input != null) {
            input.advancePeekPosition(length);
        } else {
            // Clamped to what is left. With 10 bytes left and peekOffset 8, advancing by 5 gives
            // 10, not 13.
            peekOffset = Math.min(peekOffset + length, buffer.bytesLeft());
        }
    }

    @Override
    public void resetPeekPosition() {
        if (input != null) {
            input.resetPeekPosition();
        } else {
            peekOffset = 0;
        }
    }

    @Override
    public int peek(int offset, int length, byte[] target) {
        if (input != null) {
            return input.peek(offset, length, target);
        }
        // Only bytes past both the read position and the peek offset count. With 10 left and
        // peekOffset 4, a peek of 8 copies 6 bytes and moves peekOffset to 10.
        int available = buffer.bytesLeft() - peekOffset;
        if (available <= 0) {
            // -1 signals end of input when nothing is left past the peek point.
            return -1;
        }
        int count = Math.min(length, available);
        System.arraycopy(buffer.data, buffer.position + peekOffset, target, offset, count);
        peekOffset += count;
        return count;
    }

    @Override
    public void peekFully(int offset, int length, byte[] target) {
        if (input != null) {
            input.peekFully(offset, length, target);
            return;
        }
        // Checked up front so that a short peek throws instead of returning fewer bytes.
        if (buffer.bytesLeft() - peekOffset < length) {
            throw new IllegalStateException("End of input");
        }
        peek(offset, length, target);
    }

    @Override
    public void readFully(byte[] target, int offset, int length) {
        if (input != null) {
            input.readFully(target, offset, length);
            return;
        }
        if (buffer.bytesLeft() < length) {
            throw new IllegalStateException("End of input");
        }
        buffer.readBytes(offset, length, target);
        // After a read, the peek position restarts at the new read position.
        peekOffset = 0;
    }

    @Override
    public void skipFully(int length) {
        if (input != null) {
            input.skipFully(length);
            return;
        }
        // A skip past the end stops silently at the limit instead of throwing.
        buffer.skipBytes(Math.min(length, buffer.bytesLeft()));
        peekOffset = 0;
    }

    @Override
    public boolean tryReadFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (input != null) {
            return input.tryReadFully(target, offset, length, allowEndOfInput);
        }
        // false only for an empty buffer when end of input is allowed. A partly available read
        // still throws from readFully.
        if (buffer.bytesLeft() == 0 && allowEndOfInput) {
            return false;
        }
        readFully(target, offset, length);
        return true;
    }
}
