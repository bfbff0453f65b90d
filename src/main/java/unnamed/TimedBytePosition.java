/*
 * Pairs a time in microseconds with a byte position. TIME_UNSET_POINT is one shared instance with
 * both fields set to the unset value.
 */
package unnamed;

public final class TimedBytePosition {
    /**
     * Both fields are set to Long.MIN_VALUE + 1.
     */
    public static final TimedBytePosition TIME_UNSET_POINT = new TimedBytePosition(-9223372036854775807L, -9223372036854775807L);
    public final long position;
    public final long timeUs;

    /**
     * Takes time first, then position.
     */
    public TimedBytePosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
