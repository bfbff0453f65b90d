/*
 * Holds the values read from a FLAC stream's info block, plus an optional seek table set after
 * construction, and derives the stream's duration from sample count and rate.
 */
package unnamed;

/**
 * A FLAC stream's info block: block and frame size bounds, sample rate, channels, bits per
 * sample and the total sample count (0 when unknown).
 */
public final class SegmentIndex {
    public final int minBlockSize;
    public final int maxBlockSize;
    public final int minFrameSize;
    public final int maxFrameSize;
    public final int sampleRate;
    public final int channels;
    public final int bitsPerSample;
    public final long totalSamples;
    // The stream's seek table, when it has one.
    public SeekTable seekTable;

    public SegmentIndex(int minBlockSize, int maxBlockSize, int minFrameSize, int maxFrameSize, int sampleRate, int channels, int bitsPerSample, long totalSamples) {
        this.minBlockSize = minBlockSize;
        this.maxBlockSize = maxBlockSize;
        this.minFrameSize = minFrameSize;
        this.maxFrameSize = maxFrameSize;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
        this.totalSamples = totalSamples;
    }

    // C.TIME_UNSET when the sample count is unknown.
    public long getDurationUs() {
        // Example: 441000 samples at 44100 Hz give 10000000 us; multiplying first keeps precision,
        // and a sample rate of 0 with a known count throws ArithmeticException.
        return totalSamples == 0 ? -9223372036854775807L : totalSamples * 1000000L / sampleRate;
    }
}
