/*
 * The task does its loading on the calling thread, then hands the results to the main thread
 * through App.post. run reads the kept videos, builds a KeyGrouper and the grouped item list, and
 * runs the DispatchTask before it posts show. show swaps the new lists into the activity's fields,
 * updates either the TV row or the grid, then restores focus. The static shown value is shared by
 * every instance, so concurrent refreshes are ordered only by their start values.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.ui.activity.KeepActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Reloads the keep screen's favourites off the main thread: reads them, groups the copies of a
 * title, makes sure their TMDB art goes to the favourites folder, then shows them on the main
 * thread. A refresh that started before the last one shown is dropped. Afterwards the caller's
 * follow-up runs, or else focus goes back to the record that had it.
 */
public final class RefreshTask implements Runnable {

    // The start time of the refresh shown last.
    private static final AtomicLong shown = new AtomicLong();

    public final KeepActivity activity;
    /**
     * A refresh whose start is equal to the last shown start is still shown; only a strictly
     * smaller start is dropped.
     */
    public final long start;
    public final boolean animate;

    public RefreshTask(KeepActivity activity, long start, boolean animate) {
        this.activity = activity;
        this.start = start;
        this.animate = animate;
    }

    @Override
    public void run() {
        List<Keep> all = Keep.getVod();
        KeyGrouper grouper = new KeyGrouper(all);
        HashMap groups = new HashMap<>();
        ArrayList items = KeepActivity.groupKeeps(all, grouper, groups);
        // run is called directly, so this thread waits for the DispatchTask to finish before
        // posting show. It gets its own copy of the list.
        new DispatchTask(activity, new ArrayList<>(all), 29).run();
        App.post(() -> show(all, grouper, groups, items));
    }

    private void show(List<Keep> all, KeyGrouper grouper, HashMap groups, ArrayList items) {
        KeepActivity activity = this.activity;
        // The activity may have closed while run was working; in that case nothing of it is
        // touched.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // Example: refreshes start at 100 and 200, and the one at 200 is shown first, so shown
        // becomes 200. The one at 100 then arrives and is dropped, because 100 < 200.
        if (start < shown.get()) return;
        shown.set(start);
        Keep focused = activity.itemAdapter != null ? activity.currentKeep() : null;
        // A key saved in lastFocusedKey takes priority over the record currently focused. It is
        // cleared right away so that it is used only once.
        String focusKey = activity.lastFocusedKey != null ? activity.lastFocusedKey : focused != null ? focused.getKey() : null;
        activity.lastFocusedKey = null;
        activity.keeps = all;
        activity.keyGrouper = grouper;
        activity.groupedVariants = groups;
        activity.lastIndex = -1;
        // The loading view is removed on the first refresh shown and set to null, so later
        // refreshes skip this step.
        if (activity.loadingView != null) {
            activity.binding.root.removeView(activity.loadingView);
            activity.loadingView = null;
        }
        if (activity.isTvMode) {
            // Swapped in one change, so the row keeps its selected position (a clear would send it
            // back to the first card).
            if (!activity.sameItems(items)) activity.itemAdapter.setItems(items, null);
            // The TV state is cached statically, with the records, the row items and the grouper,
            // so it outlives this activity instance.
            KeepActivity.cachedState = new DebugLogBinding(0, all, items, grouper);
            activity.binding.progressLayout.update(activity.itemAdapter.size(), animate);
            if (activity.itemAdapter.size() == 0) clearHero(activity);
        } else {
            activity.gridAdapter.submitList(all, null);
            activity.binding.progressLayout.update(all.size(), animate);
        }
        // The callback is read and cleared before it runs, so it runs once even if it starts
        // another refresh. When a callback exists it replaces the focus restore.
        Runnable callback = activity.pendingCallback;
        activity.pendingCallback = null;
        if (callback != null) callback.run();
        else if (activity.isTvMode && activity.itemAdapter.size() > 0) activity.focusKey(focusKey);
        // On the first load nothing holds focus yet: the poster row takes it.
        if (activity.isTvMode && activity.getCurrentFocus() == null) activity.binding.posterRecycler.requestFocus();
    }

    // Nothing is kept: the hero shows nothing of the last record.
    private static void clearHero(KeepActivity activity) {
        ActivityKeepBinding binding = activity.binding;
        activity.posterKey = null;
        binding.heroBg.clear();
        binding.heroNameText.setText("");
        binding.heroMetaText.setText("");
        binding.heroDescText.setText("");
        binding.heroLogoImg.setVisibility(View.GONE);
        binding.posterCard.setVisibility(View.GONE);
        binding.configName.setVisibility(View.GONE);
        binding.keepSite.setVisibility(View.GONE);
    }
}
