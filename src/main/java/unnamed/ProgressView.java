package unnamed;

/** The progress a nav item shows: its place among the row's items. */
public final class ProgressView {
    /**
     * -1 means no position has been set yet.
     */
    public int position = -1;
    public int count;
}
