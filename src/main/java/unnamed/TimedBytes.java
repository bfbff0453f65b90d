/*
 * Immutable pair that keeps the array reference it is given, without copying.
 */
package unnamed;

/** Bytes stamped with the time in microseconds they belong to. */
public final class TimedBytes {
    public final long timeUs;
    public final byte[] bytes;

    public TimedBytes(long timeUs, byte[] bytes) {
        this.timeUs = timeUs;
        this.bytes = bytes;
    }
}
