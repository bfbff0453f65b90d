/*
 * Only kind 9 does any work; any other kind does nothing. Kind 9 clears the screen's scrollPending
 * flag first. It then stops if the screen's binding is gone or the tab index is outside the
 * adapter's range.
 */
package unnamed;

import androidx.leanback.widget.HorizontalGridView;

import com.tornerix.android.tv.ui.activity.SearchActivityV2;

/**
 * Work run at the end of something, by kind: 9 ends an animated scroll of the search screen's site
 * tabs (owner the screen, view the tab row, value the tab scrolled to), which then selects that
 * tab and centres it.
 */
public final class PlaybackTask implements Runnable {

    public final Object owner;
    public final Object view;
    public final int value;
    public final int kind;

    public PlaybackTask(Object owner, Object view, int value, int kind) {
        this.owner = owner;
        this.view = view;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            SearchActivityV2 activity = (SearchActivityV2) owner;
            HorizontalGridView grid = (HorizontalGridView) view;
            // This flag is cleared even when the checks below return early.
            activity.scrollPending = false;
            if (activity.binding == null || value < 0 || value >= activity.siteAdapter.getItemCount()) return;
            grid.setSelectedPosition(value);
            activity.postScroll(value, true);
        }
    }
}
