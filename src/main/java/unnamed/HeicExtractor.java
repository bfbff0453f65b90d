/*
 * Extractor that walks top-level boxes in a HEIC image file, skipping every box until it meets one
 * particular box type. For that box it records the payload start and publishes a single image
 * track whose format carries an entry with the box offsets. It then hands reading to a chunk
 * sample reader over a stream based at that start. A state field drives read: 0 reads a box
 * header, 1 skips a box body, 2 opens the chunk reader, 3 reads samples and 4 reports the end.
 */
package unnamed;

import java.util.Objects;

public final class HeicExtractor implements Extractor {

    public ExtractorOutput output;
    public int headerSize;
    public int boxType;
    public ChunkSampleReader chunkReader;
    public long metaPosition;
    public TsReader chunkSource;
    public PeekingExtractorInput input;

    public int state;
    public long boxSize;

    public final ParsableBytes scratch;

    public HeicExtractor() {
        this.scratch = new ParsableBytes(16);
        this.metaPosition = -1L;
        this.state = 0;
    }

    @Override // unnamed.Extractor
    public void seek(long position, long timeUs) {
        // Seeking to 0 restarts box parsing and drops the chunk reader. Other positions are passed
        // on only while samples are being read in state 3, and are ignored in every other state.
        if (position == 0L) {
            this.state = 0;
            this.headerSize = 0;
            this.metaPosition = -1L;
            if (this.chunkReader != null) {
                this.chunkReader = null;
            }
        } else if (this.state == 3) {
            ChunkSampleReader reader = this.chunkReader;
            reader.getClass();
            reader.seek(position, timeUs);
        }
    }

    @Override // unnamed.Extractor
    public int read(final PeekingExtractorInput input, PayloadReader positionHolder) throws ParserException {
        while (true) {
            switch (this.state) {
                case 0: {
                    if (this.headerSize == 0) {
                        // Failing to read 8 header bytes at the top level ends parsing: tracks are
                        // ended, a seek map is set, and state 4 makes every later read return -1.
                        if (!input.tryReadFully(this.scratch.data, 0, 8, true)) {
                            ExtractorOutput extractoroutput = this.output;
                            extractoroutput.getClass();
                            extractoroutput.endTracks();
                            this.output.seekMap(new SeekMapImpl(-9223372036854775807L));
                            this.state = 4;
                            return -1;
                        }
                        this.headerSize = 8;
                        ParsableBytes parsablebytes1 = this.scratch;
                        parsablebytes1.setPosition(0);
                        // Standard box header: a 4-byte unsigned size followed by a 4-byte type.
                        this.boxSize = parsablebytes1.readUnsignedInt();
                        this.boxType = parsablebytes1.readInt();
                    }
                    // A size of 1 means the real size follows as a 64-bit value
                    if (this.boxSize == 1L) {
                        input.readFully(this.scratch.data, 8, 8);
                        this.headerSize += 8;
                        // The scratch position is already 8 after the size and type reads, so
                        // readLong takes the 8 bytes just placed at offsets 8 to 15. A box with a
                        // 64-bit size therefore ends with headerSize 16.
                        this.boxSize = this.scratch.readLong();
                    }
                    if (this.boxType == 1836086884) {
                        this.metaPosition = input.getPosition();
                        // The entry records the header start (position minus header size), the
                        // payload start, and the payload length (box size minus header size).
                        ImageEntry imageentry = new ImageEntry(0L, (this.metaPosition - this.headerSize), -9223372036854775807L, this.metaPosition, this.boxSize - this.headerSize);
                        ExtractorOutput extractoroutput1 = this.output;
                        extractoroutput1.getClass();
                        final SampleOutput sampleoutput = extractoroutput1.track(1024, 4);
                        MediaFormatBuilder format = new MediaFormatBuilder();
                        format.mimeType = MimeTypes.normalize("image/heic");
                        format.metadata = new MetadataBlock(new MetadataEntry[] {imageentry});
                        StringFormatter.emitFormat(format, sampleoutput);
                        this.state = 2;
                        break;
                    } else {
                        this.state = 1;
                        break;
                    }
                }
                case 1:
                    // Skips the rest of the box. Example: for a 100-byte box with an 8-byte
                    // header, 92 bytes are skipped before the next header is read.
                    final int bytesToSkip = (int) (this.boxSize - this.headerSize);
                    final PeekingExtractorInput extractorinput = input;
                    extractorinput.skipFully(bytesToSkip);
                    this.headerSize = 0;
                    this.state = 0;
                    break;
                case 2:
                    if (this.chunkReader == null) {
                        this.chunkReader = new ChunkSampleReader(ItemMatcher.DEFAULT_SORT, 8);
                    }
                    final TsReader tsReader   = new TsReader(input, this.metaPosition);
                    this.chunkSource = tsReader;
                    // If the chunk reader accepts the stream based at the payload start, it is
                    // attached to a second, output-facing reader and sampling begins. Otherwise
                    // tracks end and state 4 follows.
                    if (this.chunkReader.open(tsReader)) {
                        final ChunkSampleReader chunkSampleReader   = this.chunkReader;
                        final TsReader tsReader2   = new TsReader(this.metaPosition, (ExtractorOutput)Objects.requireNonNull(this.output), 6);
                        chunkSampleReader.attach(tsReader2);
                        this.state = 3;
                        break;
                    } else {
                        final ExtractorOutput extractoroutput2    = this.output;
                        extractoroutput2.getClass();
                        extractoroutput2.endTracks();
                        this.output.seekMap(new SeekMapImpl(-9223372036854775807L));
                        this.state = 4;
                        break;
                    }
                case 3:
                    // The stream wrapper is rebuilt whenever read receives a different input
                    // object than last time, so it never wraps an earlier input.
                    if (this.chunkSource == null || input != this.input) {
                        this.input  = input;
                        this.chunkSource = new TsReader(input, this.metaPosition);
                    }
                    final ChunkSampleReader chunkSampleReader2   = this.chunkReader;
                    chunkSampleReader2.getClass();
                    final int readSample     = chunkSampleReader2.readSample(this.chunkSource, positionHolder);
                    // A result of 1 adds the payload start to the position in positionHolder
                    // before returning.
                    if (readSample == 1) {
                        positionHolder.position += this.metaPosition;
                    }
                    return readSample;
                case 4:
                    return -1;
                default:
                    ErrorReporter.reportUnexpectedState();
                    return 0;
            }
        }
    }

    @Override // unnamed.Extractor
    public boolean sniff(final PeekingExtractorInput extractorinput) {
        // Sniffing is left entirely to a shared header check.
        return BundleFactory.checkHeader(extractorinput, true);
    }

    @Override // unnamed.Extractor
    public void init(final ExtractorOutput output1) {
        this.output = output1;
    }

    @Override // unnamed.Extractor
    public void release() {
        if (this.chunkReader != null) {
            final ChunkSampleReader chunkSampleReader     = this.chunkReader;
            chunkSampleReader.getClass();
            this.chunkReader = null;
        }
    }
}
