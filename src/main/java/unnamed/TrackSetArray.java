/*
 * Fixed sequence of TrackSets, with EMPTY as the shared zero-length instance.
 */
package unnamed;

/**
 * The track groups of a period, in order.
 */
public final class TrackSetArray {
    public static final TrackSetArray EMPTY = new TrackSetArray();

    public final int length;
    private final TrackSet[] sets;

    public TrackSetArray(TrackSet... sets) {
        this.sets = sets;
        this.length = sets.length;
    }

    public TrackSet get(int index) {
        return this.sets[index];
    }

    public int indexOf(TrackSet set) {
        for (int i = 0; i < this.length; i++) {
            // indexOf compares by identity, not equals, so an equal but distinct TrackSet gives
            // -1.
            if (this.sets[i] == set) {
                return i;
            }
        }
        return -1;
    }
}
