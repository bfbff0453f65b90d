package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * TMDB genre ids mapped to their names, one map per media type; the names may be replaced by the
 * ones TMDB sends while other threads read them.
 */
public final class GenreMap extends ConcurrentHashMap<String, String> {
}
