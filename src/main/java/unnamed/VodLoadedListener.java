/*
 * Implementers write only onVodLoaded: a click reaches it through onItemClick's default, then this
 * onVodClick override.
 */
package unnamed;

import com.tornerix.android.tv.bean.Vod;

/**
 * Hears that another vod was picked to be shown in place of the current one. As a
 * VodClickListener it takes the vod clicked in a search dialog's results.
 */
public interface VodLoadedListener extends VodClickListener {
    void onVodLoaded(Vod vod);

    @Override
    default void onVodClick(Vod vod) {
        onVodLoaded(vod);
    }
}
