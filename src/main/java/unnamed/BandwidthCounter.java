/*
 * Accumulates both totals under the object's lock, so threads that report bytes and threads that
 * read the estimate see one consistent pair.
 */
package unnamed;

/** Counts the bytes read and the time spent, to estimate the bandwidth in bits per second. */
public final class BandwidthCounter {
    private long bytes;
    private long elapsedMs;

    public synchronized void onBytes(long count, long durationMs) {
        bytes += count;
        elapsedMs += durationMs;
    }

    public synchronized long getBitrateEstimate() {
        // Bytes times 8000 over milliseconds gives bits per second: 125000 bytes in 1000 ms yields
        // 1000000; with no time counted yet the result is 0.
        return elapsedMs <= 0 ? 0 : bytes * 8000L / elapsedMs;
    }
}
