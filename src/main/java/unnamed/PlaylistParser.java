/*
 * Carries three fixed live-playlist values given at construction.
 */
package unnamed;

/** A live playlist's server controls: how far back it may be skipped and the hold back from the edge. */
public final class PlaylistParser {
    public final long skipUntilUs;
    public final long holdBackUs;
    public final boolean canBlockReload;

    public PlaylistParser(long skipUntilUs, long holdBackUs, boolean canBlockReload) {
        this.skipUntilUs = skipUntilUs;
        this.holdBackUs = holdBackUs;
        this.canBlockReload = canBlockReload;
    }
}
