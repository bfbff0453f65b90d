/*
 * Estimates the byte position of a time by straight-line interpolation between two known time and
 * byte points.
 */
package unnamed;

/** Byte position estimates for a seek between two known points (see BitrateSeekMap). */
public final class SeekPositionEstimator {
    private SeekPositionEstimator() {
    }

    /**
     * The byte position of target, taking bytes to be spread evenly between the floor and ceiling
     * positions over the time from floorTime to ceilingTime; clamped to the byte range.
     */
    public static long a(long target, long floorTime, long floorPosition, long ceilingPosition, long firstTime, long ceilingTime) {
        // With no span in time or bytes there is no rate to divide by, so the floor is returned.
        if (ceilingTime <= floorTime || ceilingPosition <= floorPosition) {
            return floorPosition;
        }
        long offset = (long) ((target - floorTime) * ((double) (ceilingPosition - floorPosition) / (ceilingTime - floorTime)));
        // Example: times 0 and 1000, bytes 100 and 1100, target 250 gives 350; a target of 2000
        // clamps to 1099, and a negative offset clamps to 100.
        return Math.max(floorPosition, Math.min(floorPosition + offset, ceilingPosition - 1));
    }
}
