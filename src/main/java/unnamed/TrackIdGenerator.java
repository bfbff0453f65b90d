/*
 * Produces a sequence of track ids that starts at firstId and grows by step. formatId holds the
 * current id as text, prefixed by the program number and a slash when the three-argument
 * constructor got a program number.
 */
package unnamed;

/**
 * Hands out the track ids of a stream's readers: generateNewId moves to the next id, trackId is
 * the current one (checkIdGenerated fails before the first).
 */
public final class TrackIdGenerator {
    public final String prefix;
    public final int firstId;
    public final int step;
    /**
     * Integer.MIN_VALUE marks that generateNewId has not run yet, and checkIdGenerated tests for
     * exactly this value.
     */
    public int trackId = Integer.MIN_VALUE;
    public String formatId;

    public TrackIdGenerator(int firstId, int step) {
        this(Integer.MIN_VALUE, firstId, step);
    }

    public TrackIdGenerator(int programNumber, int firstId, int step) {
        this.prefix = programNumber != Integer.MIN_VALUE ? programNumber + "/" : "";
        this.firstId = firstId;
        this.step = step;
    }

    public void generateNewId() {
        // With firstId 1 and step 2, successive calls give 1, 3, 5. For program 7, formatId then
        // reads "7/1", "7/3" and so on.
        trackId = trackId == Integer.MIN_VALUE ? firstId : trackId + step;
        formatId = prefix + trackId;
    }

    public void checkIdGenerated() {
        if (trackId == Integer.MIN_VALUE) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
