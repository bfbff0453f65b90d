/*
 * The defaults chain so one override catches several entry points: format reaches setFormat, and
 * writeData reaches sampleData(size, data), which reaches sampleData(data, size, 0), whose default
 * skips the bytes.
 */
package unnamed;

/**
 * Takes one track's output: its format, sample bytes and each sample's time and flags. Every
 * method has a default so outputs implement only what they handle; format and setFormat, and the
 * two sampleData forms, name the same call.
 */
public interface SampleOutput {
    default void format(MediaTrackFormat format) {
        setFormat(format);
    }

    default void setFormat(MediaTrackFormat format) {
    }

    // Takes size bytes from data.
    default void sampleData(int size, ParsableBytes data) {
        sampleData(data, size, 0);
    }

    default void sampleData(ParsableBytes data, int size, int type) {
        // Skipping keeps the data position in step even when nothing is stored.
        data.skipBytes(size);
    }

    default void sampleMetadata(long timeUs, int flags, int size, int offset, SampleMetadata cryptoData) {
    }

    default void durationUs(long durationUs) {
    }

    // The same call as sampleData(size, data), under the name a wrapping output passes it on by.
    default void writeData(int size, ParsableBytes data) {
        sampleData(size, data);
    }

    // Reads up to length bytes of sample data from input; -1 at its end when that is allowed.
    default int readSource(DataInput input, int length, boolean allowEndOfInput) {
        // The default reads into a throwaway buffer, so the bytes are discarded and only the count
        // read comes back.
        return input.read(new byte[length], 0, length);
    }

    // The input moved to position (a seek): pending partial samples are dropped.
    default void seek(long position) {
    }
}
