/*
 * The screen implements the four abstract methods. The default methods map the keyboard's key
 * names onto them, so the keyboard needs to know only onSearch, onRemote and onHome.
 */
package unnamed;

import com.tornerix.android.tv.bean.Vod;

/**
 * The search screen as its keyboard and result lists see it. The keyboard's search, remote and
 * home keys call onSearch, onRemote and onHome, which run the screen's search, open the push
 * (remote input) screen and open the search dialog.
 */
public interface SearchListener {

    void onVodSelected(Vod item);

    void doSearch();

    void onOpenPush();

    void showSearchDialog();

    default void onSearch() {
        doSearch();
    }

    default void onRemote() {
        onOpenPush();
    }

    default void onHome() {
        showSearchDialog();
    }
}
