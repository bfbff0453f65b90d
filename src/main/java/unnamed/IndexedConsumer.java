package unnamed;

import android.text.TextUtils;

import java.util.function.Consumer;

/**
 * A consumer with a remembered text, by kind:
 * 2 passes the text (a session event name) to each listener it is given that takes one;
 * -1 (made with an owner and a favourite's name) keeps the favourite's images once its TMDB
 * details have arrived.
 */
public final class IndexedConsumer implements Consumer {
    public final int kind;
    public final Object owner;
    public final String text;

    public IndexedConsumer(String text, int kind) {
        this.kind = kind;
        this.owner = null;
        this.text = text;
    }

    public IndexedConsumer(Object owner, String name) {
        this.kind = -1;
        this.owner = owner;
        this.text = name;
    }

    @Override
    public void accept(Object value) {
        if (this.kind == 2) {
            if (value instanceof Consumer) {
                ((Consumer) value).accept(this.text);
            }
            return;
        }
        markFavorites(this.text);
    }

    /**
     * Keeps the cached TMDB images (thumb, cover, poster) of the name in the favourites folder, and
     * the name among the favourites, whose TMDB data clearing the home cache leaves.
     */
    public static void markFavorites(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (TmdbCache.favorited.add(name)) TmdbCache.saveFavorited();
        String thumb = TmdbCache.getPoster(name);
        String cover = TmdbCache.getBackdrop(name);
        String poster = TmdbCache.getPosterUrl(name);
        if (!TextUtils.isEmpty(thumb)) PosterCache.mark(thumb, "favorites", null);
        if (!TextUtils.isEmpty(cover)) PosterCache.mark(cover, "favorites", null);
        if (!TextUtils.isEmpty(poster)) PosterCache.mark(poster, "favorites", null);
    }
}
