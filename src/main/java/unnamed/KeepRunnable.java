/*
 * Posted steps for the keep screen, each chosen by kind, that read the activity's current state
 * when they run rather than when they were posted. Every step is skipped once the activity is
 * finishing or destroyed, so a post that arrives after the screen has closed does nothing. A kind
 * not listed in the switch does nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.KeepActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The keep screen's posted steps, by kind: 1 the long-press search of the focused record, 2 the
 * touch list after a deletion, 3 the hero images of the selection, 6 the selection's logo, 7 the
 * TMDB data of the records around the selection, 8 a reload of the list, 9 focus back on the
 * poster row once a title's last copy is gone.
 */
public final class KeepRunnable implements Runnable {

    public final KeepActivity activity;
    public final int kind;

    public KeepRunnable(KeepActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        KeepActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        switch (kind) {
            case 1:
                activity.searchKeep(activity.currentKeep());
                return;
            case 2: {
                int count = activity.gridAdapter.getItemCount();
                // With no cards left, delete mode is switched off so that cards added later don't
                // start in it; the progress layout then receives the count.
                if (count == 0) activity.gridAdapter.deleteMode = false;
                activity.binding.progressLayout.update(count, true);
                return;
            }
            case 3:
                // currentPosition is read now, so the hero follows the selection at run time, not
                // at posting time.
                activity.loadPosterAt(activity.currentPosition);
                return;
            case 6:
                showLogo(activity);
                return;
            case 7:
                loadAround(activity);
                return;
            case 8:
                activity.refreshList(null, false);
                return;
            case 9: {
                Keep current = activity.currentKeep();
                // With no current record, focusKey receives null.
                activity.focusKey(current != null ? current.getKey() : null);
                return;
            }
            default:
        }
    }

    // The logo of the selection (its URL is posterKey): shown from disk, else fetched first and
    // shown by KeepTask kind 1 once it is there, if the selection still wants it.
    private static void showLogo(KeepActivity activity) {
        String url = activity.posterKey;
        Keep keep = activity.currentKeep();
        // Stops if the selection has moved on: the stored URL must equal the poster URL the cache
        // gives for the current record's title, so a stale post for an earlier selection does
        // nothing.
        if (TextUtils.isEmpty(url) || keep == null || !url.equals(TmdbCache.getPosterUrl(keep.getVodName()))) return;
        File local = PosterCache.getFile(url);
        if (local != null) {
            // On a disk hit the title text is hidden and the logo is shown in its place.
            activity.binding.heroNameText.setVisibility(View.GONE);
            activity.binding.heroLogoImg.setVisibility(View.VISIBLE);
            activity.loadLogo(local);
        } else {
            // KeepTask kind 1 keeps the url, so the check can be made again when the fetch ends.
            PosterCache.requestPoster(url, "home", activity.currentPosition, true, new KeepTask(activity, url, 1));
        }
    }

    // Asks TMDB about up to 7 records from two before the selection, once per window start. A
    // record whose data arrives has its card redrawn, and the hero too when it is the selection.
    private static void loadAround(KeepActivity activity) {
        if (activity.itemAdapter == null) return;
        int center = activity.currentPosition;
        // Example: selection 10 gives the window 8 to 14, seven records; selection 1 gives start 0
        // and end min(7, size).
        int start = Math.max(0, center - 2);
        int end = Math.min(start + 7, activity.itemAdapter.size());
        // lastIndex stores the last window start, so selections 0, 1 and 2, which all start at 0,
        // send only one request; an empty window also stops here.
        if (start >= end || activity.lastIndex == start) return;
        activity.lastIndex = start;
        ArrayList<Vod> vods = new ArrayList<>();
        for (int i = start; i < end; i++) {
            Object item = activity.itemAdapter.get(i);
            // Only Keep entries are sent, each turned into a Vod; other entries in the row are
            // skipped.
            if (item instanceof Keep) vods.add(KeepActivity.toVod((Keep) item));
        }
        if (vods.isEmpty()) return;
        TmdbCache.loadBatch(vods, vod -> {
            // The result can arrive after the screen has gone, so the activity is checked again; a
            // null result is ignored.
            if (activity.isFinishing() || activity.isDestroyed() || vod == null) return;
            // The index is looked up by name again because the list may have changed while the
            // batch ran.
            int index = activity.indexOfVod(vod.getName());
            if (index >= 0) activity.itemAdapter.notifyArrayItemRangeChanged(index, 1);
            Keep current = activity.currentKeep();
            // The hero is updated only when the data belongs to the record selected at this
            // moment; the names are compared with TextUtils.equals.
            if (current != null && TextUtils.equals(current.getVodName(), vod.getName())) new DetailLoadCallback(activity, current, 4).accept(vod);
        });
    }
}
