/*
 * Holds two static list helpers: partition splits a list into fixed-size chunks, and setReversed
 * hands episodes to EpisodeLayout.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListUtil {

    /**
     * Consecutive sublists (views of list) of size items each; the last one may be shorter.
     * Size 3 over [a, b, c, d] gives [[a, b, c], [d]].
     */
    public static List<List> partition(int size, List list) {
        // This check runs first because a size of zero would never advance start, so the loop
        // would not end.
        if (size <= 0) {
            throw new IllegalArgumentException("size must be positive, but was " + size);
        }
        List<List> chunks = new ArrayList<>();
        for (int start = 0; start < list.size(); start += size) {
            // min clips the last chunk: size 2 over five items gives starts 0, 2 and 4 and ends 2,
            // 4 and 5. Chunks are views, so a later change to the list's size invalidates them.
            chunks.add(list.subList(start, Math.min(start + size, list.size())));
        }
        return chunks;
    }

    /**
     * Shows the episodes' titles as the compact-title setting of a series (or a movie) now says;
     * run after that setting was switched.
     */
    public static void setReversed(List<com.tornerix.android.tv.bean.Episode> episodes, boolean series) {
        EpisodeLayout.applyLayout(episodes, series);
    }
}
