/*
 * Builds a VodPresenter so that a clicked card passes its Vod to the search listener given at
 * construction. The two flags are static, so every dialog and card in the process reads and writes
 * the same values.
 */
package unnamed;

import com.tornerix.android.tv.bean.Vod;

/**
 * The search screen's result card: a VodPresenter whose click opens the video through the search
 * listener. Also holds the site search dialog's focus flags: skipFocus is set while the dialog
 * selects a site itself, pending while a focus move waits for the grid.
 */
public final class FocusFlags extends VodPresenter {

    public static boolean skipFocus;
    public static boolean pending;

    public FocusFlags(SearchListener listener) {
        super(new VodClickListener() {
            @Override
            public void onVodClick(Vod vod) {
                listener.onVodSelected(vod);
            }
        });
    }
}
