/*
 * An immutable record built in one constructor call. Because -1 marks an absent value, code that
 * reads objectSize, timeMs or timeDelta has to test for it before doing arithmetic, for example
 * before adding timeDelta to an earlier time.
 */
package unnamed;

/**
 * What the header an ASF payload carries before its data says of the sample (see
 * FragmentedSampleWriter.parseSampleHeader): the size of the whole media object, its time in
 * milliseconds, the time delta of a compressed payload (whose header is one byte), and whether
 * the time came from a tick entry. Each is -1 where the header doesn't give it.
 */
public final class SampleHeader {
    public final long objectSize;
    public final long timeMs;
    public final long timeDelta;
    public final boolean hasTicks;

    public SampleHeader(long objectSize, long timeMs, long timeDelta, boolean hasTicks) {
        this.objectSize = objectSize;
        this.timeMs = timeMs;
        this.timeDelta = timeDelta;
        this.hasTicks = hasTicks;
    }
}
