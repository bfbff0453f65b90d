package unnamed;

public final class SeekPoint2 {
    /**
     * Both fields are set to Long.MIN_VALUE + 1.
     */
    public static final SeekPoint2 TIME_UNSET_POINT = new SeekPoint2(-9223372036854775807L, -9223372036854775807L);
    public final long position;
    public final long timeUs;

    /**
     * Takes time first, then position.
     */
    public SeekPoint2(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
