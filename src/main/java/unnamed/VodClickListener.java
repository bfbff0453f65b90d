/*
 * Every method has a default, so an implementer overrides only the pair it uses; a long press that
 * nothing handles ends in onItemLongClick's false, telling the caller the press went unused.
 */
package unnamed;

import com.tornerix.android.tv.bean.Vod;

/**
 * Told when a video card is clicked or long-pressed; onLongClick returns whether it used the
 * press.
 */
public interface VodClickListener {

    // Implementers name the click onItemClick or onVodClick, and the long press onLongClick or
    // onItemLongClick; each name falls through to the other.
    default void onItemClick(Vod vod) {
        onVodClick(vod);
    }

    default boolean onLongClick(Vod vod) {
        return onItemLongClick(vod);
    }

    default void onVodClick(Vod vod) {
    }

    default boolean onItemLongClick(Vod vod) {
        return false;
    }
}
