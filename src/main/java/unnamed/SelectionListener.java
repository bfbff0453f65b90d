/*
 * Sends row selection changes either to the home screen or to the source search dialog. A home
 * owner is handled first whatever the kind; otherwise only kind 7 does anything, and it marks the
 * site, raises a flag and posts the switch to run after the current event.
 */
package unnamed;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reacts to a row's selection moving, by kind: 7, the source search dialog's site row, marks the
 * selected site and shows its results once the selection has settled; 0 and 1 of the home screen,
 * its category and card rows (onHomeSelected).
 */
public final class SelectionListener extends OnChildViewHolderSelectedListener {

    public final Object owner;
    public final int kind;

    public SelectionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        // The home screen's kinds 0 and 1 share their numbers with the keep screen's.
        if (owner instanceof com.tornerix.android.tv.ui.activity.HomeActivityV2) {
            onHomeSelected(parent, position);
            return;
        }
        if (kind != 7) return;
        SiteSearchDialog dialog = (SiteSearchDialog) owner;
        if (dialog.binding == null || dialog.siteAdapter == null || position < 0) return;
        dialog.siteAdapter.select(position, false);
        // Cleared by the step that follows the site switch (SiteSearchFocusTask kind 7).
        FocusFlags.pending = true;
        // Posting lets the RecyclerView finish its selection pass before the dialog switches
        // sites.
        parent.post(new GridRunnable(dialog, position, 6));
    }

    // The home screen's rows. Kind 0, the category row: while the user moves along it, the chip
    // that keeps the focus for 250 ms is selected (HomeRunnable kind 10); moves made by code (the
    // row not focused) and the chip already selected are left alone. Kind 1, the card row: the
    // hero follows the focused card, and the next page is asked for near the end of the row.
    private void onHomeSelected(RecyclerView parent, int position) {
        com.tornerix.android.tv.ui.activity.HomeActivityV2 home = (com.tornerix.android.tv.ui.activity.HomeActivityV2) owner;
        if (position < 0 || home.isFinishing() || home.isDestroyed()) return;
        if (kind == 0) {
            // Removed on every move, so each new chip restarts the 250 ms wait: passing chips 2, 3
            // and 4 within 250 ms each selects only 4, 250 ms after reaching it.
            com.tornerix.android.tv.App.removeCallbacks(home.selectRunnable);
            if (!parent.hasFocus() || position == home.classAdapter.selected) return;
            home.focusPos = position;
            com.tornerix.android.tv.App.post(home.selectRunnable, 250L);
            return;
        }
        // Any kind other than 0 on the home screen takes this card-row path.
        if (position != home.heroPos) home.updateHero(position, 0, false, true);
        // Example: with 20 cards, positions 16 to 19 each ask for the next page, so this may fire
        // once per move within that band.
        if (position >= home.videoAdapter.size() - 4) home.loadNextPage();
    }
}
