/*
 * Picks titles, or cache entries, whose title is not among the favourites. Kind 28 takes the title
 * from a map entry's key; any other kind tests the object itself as the title.
 */
package unnamed;

import java.util.Map;
import java.util.function.Predicate;

/**
 * Picks the TMDB poster cache entries of home, i.e. of titles that are not favourites: kind 27
 * tests a title, kind 28 an entry of TmdbCache.posterCache.
 */
public final class CachePredicate implements Predicate {
    public final int kind;

    public CachePredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object o) {
        Object title = kind == 28 ? ((Map.Entry) o).getKey() : o;
        // True means the title is not a favourite, so the entry belongs to home.
        return !TmdbCache.favorited.contains(title);
    }
}
