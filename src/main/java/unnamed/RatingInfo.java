package unnamed;

/** The kind of rating a session accepts. */
public final class RatingInfo {
    /**
     * Fixed at construction; it names the kind of rating, not a value.
     */
    public final int ratingType;

    public RatingInfo(int ratingType) {
        this.ratingType = ratingType;
    }
}
