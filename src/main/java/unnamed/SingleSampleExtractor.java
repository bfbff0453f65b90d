/*
 * sniff compares the leading bytes, and init declares one track and a seek map of one sample. Each
 * read call moves at most 1024 bytes into that track and adds them to size. The call that finds
 * the end of input writes the sample's metadata over all of those bytes and returns -1, and every
 * later call also returns -1 until a seek resets it.
 */
package unnamed;

import androidx.media3.extractor.SingleSampleSeekMap;

/**
 * Reads a whole file as the one sample of one image track, for a format told by the first bytes
 * of the file: fileSignature is those fileSignatureLength bytes read big-endian (0x8950 for PNG,
 * 0x424D for BMP), sampleMimeType the MIME type the track gets.
 */
public final class SingleSampleExtractor implements Extractor {
    // Bytes handed to the track at a time.
    private static final int READ_LENGTH = 1024;

    public final int fileSignature;
    public final int fileSignatureLength;
    public final String sampleMimeType;
    public SampleOutput trackOutput;
    // The sample's bytes so far; ended once the input ran out and the sample was given.
    public int size;
    public boolean ended;
    private final byte[] chunk = new byte[READ_LENGTH];

    public SingleSampleExtractor(int fileSignature, int fileSignatureLength, String sampleMimeType) {
        this.fileSignature = fileSignature;
        this.fileSignatureLength = fileSignatureLength;
        this.sampleMimeType = sampleMimeType;
    }

    @Override
    public boolean sniff(PeekingExtractorInput input) {
        byte[] signature = new byte[fileSignatureLength];
        input.peekFully(0, fileSignatureLength, signature);
        int value = 0;
        for (byte b : signature) {
            // Bytes fold big-endian, so 0x12 then 0x34 give 0x1234. An int keeps only the last
            // four bytes of a longer signature.
            value = (value << 8) | (b & 0xFF);
        }
        return value == fileSignature;
    }

    // One image track (id 1024, type 4) in the given MIME type, and a seek map of one sample.
    @Override
    public void init(ExtractorOutput output) {
        trackOutput = output.track(1024, 4);
        MediaFormatBuilder format = new MediaFormatBuilder();
        format.sampleMimeType = sampleMimeType;
        StringFormatter.emitFormat(format, trackOutput);
        output.endTracks();
        output.seekMap(new SingleSampleSeekMap(-9223372036854775807L));
    }

    // Hands the input on to the track in chunks; at its end the whole file is one key-frame sample.
    @Override
    public int read(PeekingExtractorInput input, PayloadReader position) {
        if (ended) {
            return -1;
        }
        int count = input.peek(0, READ_LENGTH, chunk);
        if (count == -1) {
            // Time 0, flags 1, the full byte count and offset 0: every byte already written
            // belongs to this one sample.
            trackOutput.sampleMetadata(0L, 1, size, 0, null);
            size = 0;
            ended = true;
            return -1;
        }
        // The peek only looked ahead, so the peek position is reset and the same bytes are
        // skipped, which consumes them before the next call.
        input.resetPeekPosition();
        input.skipFully(count);
        trackOutput.sampleData(count, new ParsableBytes(chunk, count));
        size += count;
        return 0;
    }

    // Back to the start of the file: the sample is read again.
    @Override
    public void seek(long position, long timeUs) {
        // After the end, only a seek to 0 reopens reading; a seek elsewhere leaves ended set, so
        // read keeps returning -1. Before the end, any seek drops the partial count.
        if (position == 0L || !ended) {
            ended = false;
            size = 0;
        }
    }

    @Override
    public void release() {
    }
}
