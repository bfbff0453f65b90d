/*
 * Defaults do nothing and report a long press unused; VodPresenter's three-argument constructor
 * turns one into a VodClickListener for its cards.
 */
package unnamed;

import com.tornerix.android.tv.bean.Vod;

/**
 * A screen that lists videos: told when a card is clicked or long-pressed (onVodLongClick returns
 * whether it used the press), and when a keyword chip is picked to be searched. A screen leaves
 * out what it does not offer.
 */
public interface VodListener {

    default void onVodClick(Vod vod) {
    }

    default boolean onVodLongClick(Vod vod) {
        return false;
    }

    default void onKeyword(String keyword) {
    }
}
