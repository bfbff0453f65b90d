/*
 * Carries a media request's answer unchanged: the list of items, the index to start at and the
 * start position in milliseconds.
 */
package unnamed;

import java.util.List;

/**
 * The answer to a request for media: the items to play, and where to start. A start index of
 * C.INDEX_UNSET (-1) means the player's default position of the first item.
 */
public final class Reply {
    public final List mediaItems;
    /**
     * Index into mediaItems, or -1 for the player's default start.
     */
    public final int startIndex;
    public final long startPositionMs;

    public Reply(List mediaItems, int startIndex, long startPositionMs) {
        this.mediaItems = mediaItems;
        this.startIndex = startIndex;
        this.startPositionMs = startPositionMs;
    }
}
