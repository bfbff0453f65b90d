/*
 * Feeds a raw AC-4 stream into Media3's Ac4Reader, which creates the track and parses the frames.
 * init must run first: it registers the reader's tracks and an unseekable seek map. Each read
 * copies up to 16384 bytes into one shared buffer and hands them to the reader, marking a packet
 * start only before the first chunk. seek clears that mark so the next read starts a new packet.
 * sniff peeks past leading tags and accepts the stream only after finding four frames in a row
 * that start with a sync word.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.ts.Ac4Reader;
import androidx.media3.extractor.ts.TsPayloadReader;

import java.io.IOException;

public final class Ac4Extractor implements Extractor {
    public final Ac4Reader payloadReader = new Ac4Reader(null, 0);
    public final ParsableByteArray buffer = new ParsableByteArray(16384);
    /**
     * Set once the reader has been told a packet started; cleared by seek.
     */
    public boolean firstSample;

    @Override
    public final void release() {  }

    @Override
    public final void seek(long j, long j2) {
        this.firstSample = false;
        this.payloadReader.seek();
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder holder) throws IOException {
        // Each call overwrites the buffer from offset 0, so the reader must consume every byte of
        // the previous chunk; returning 0 asks the caller to keep reading, and -1 ends the input.
        int read = input.read(this.buffer.getData(), 0, 16384);
        if (read == -1) {
            return -1;
        }
        this.buffer.setPosition(0);
        this.buffer.setLimit(read);
        if (!this.firstSample) {
            // Only the first chunk after construction or seek gets a packet start, at time 0 with
            // the data-alignment flag.
            this.payloadReader.packetStarted(0, TsPayloadReader.FLAG_DATA_ALIGNMENT_INDICATOR);
            this.firstSample = true;
        }
        this.payloadReader.consume(this.buffer);
        return 0;
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        ParsableByteArray scratch = new ParsableByteArray(10);
        // The cast makes sniff throw ClassCastException for any other ExtractorInput
        // implementation.
        DefaultExtractorInput peekInput = (DefaultExtractorInput) input;
        int startPosition = 0;
        // skip leading ID3 tags
        while (true) {
            peekInput.peekFully(scratch.getData(), 0, 10, false);
            scratch.setPosition(0);
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            scratch.skipBytes(3);
            // The size excludes the 10-byte tag header, so each tag moves startPosition by size
            // plus 10.
            int tagSize = scratch.readSynchSafeInt();
            startPosition += tagSize + 10;
            peekInput.advancePeekPosition(tagSize, false);
        }
        // Peeking restarts at the stream start and then jumps past every tag found; one tag of
        // size 100 puts scanning at 110.
        peekInput.resetPeekPosition();
        peekInput.advancePeekPosition(startPosition, false);
        int syncCount = 0;
        int position = startPosition;
        // look for four consecutive frames starting with a sync word
        while (true) {
            peekInput.peekFully(scratch.getData(), 0, 7, false);
            scratch.setPosition(0);
            int syncWord = scratch.readUnsignedShort();
            if (syncWord == 44096 || syncWord == 44097) {
                syncCount++;
                if (syncCount >= 4) {
                    return true;
                }
                byte[] bArr = scratch.getData();
                int frameSize;
                if (bArr.length < 7) {
                    frameSize = -1;
                } else {
                    int headerSize = 7;
                    // Example: size bytes 0x01 0x00 give 256 with a 4-byte header, so the first
                    // sync word yields a 260-byte frame, 262 for the other. The maximum 65535
                    // means the real size is in the next three bytes with a 7-byte header.
                    int size = ((bArr[2] & 255) << 8) | (bArr[3] & 255);
                    if (size == 65535) {
                        size = ((bArr[4] & 255) << 16) | ((bArr[5] & 255) << 8) | (bArr[6] & 255);
                    } else {
                        headerSize = 4;
                    }
                    if (syncWord == 44097) {
                        headerSize += 2;
                    }
                    frameSize = size + headerSize;
                }
                if (frameSize != -1) {
                    // Seven bytes of this frame were already peeked, so only the remainder is
                    // skipped.
                    peekInput.advancePeekPosition(frameSize - 7, false);
                } else {
                    return false;
                }
            } else {
                // On a miss, scanning restarts one byte further on and the count resets; the
                // stream is rejected once 8192 bytes past the tags fail to produce four frames.
                peekInput.resetPeekPosition();
                position++;
                if (position - startPosition < 8192) {
                    peekInput.advancePeekPosition(position, false);
                    syncCount = 0;
                } else {
                    return false;
                }
            }
        }
    }

    @Override
    public final void init(ExtractorOutput output) {
        TsPayloadReader.TrackIdGenerator idGenerator = new TsPayloadReader.TrackIdGenerator(0, 1);
        this.payloadReader.createTracks(output, idGenerator);
        output.endTracks();
        output.seekMap(new SeekMap.Unseekable(-9223372036854775807L));
    }
}
