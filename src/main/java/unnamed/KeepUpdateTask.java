/*
 * Runnable that applies work on kept records to a KeepActivity, with the branch fixed by mode.
 * Mode 0, and any mode other than 1 and 2, refresh the hero subtitle when the keep is still the
 * item at the activity's current position. Mode 1 searches the keep's site for its video, saves
 * changed remarks and posts a PosterTask. Mode 1 reaches the screen only through App.post, and
 * always posts a KeepActivityTask afterwards. Mode 2 installs a grouped record list built
 * elsewhere into the activity and its grid.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.KeepActivity;

public final class KeepUpdateTask implements Runnable {
    /**
     * Selects the branch in run. Only 1 and 2 differ from the default refresh.
     */
    public final int mode;
    public final KeepActivity activity;
    public final Keep keep;

    public KeepUpdateTask(KeepActivity activity, Keep keep, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.keep = keep;
    }

    // Set only by the grouping constructor below (mode 2).
    public List keeps;
    public KeyGrouper grouper;
    public HashMap groups;
    public ArrayList types;
    public String path;

    /**
     * Posted by KeepTask kind 0 once the kept records are read and grouped off the main thread:
     * mode 2 hands them to the screen and focuses the record whose key is path.
     */
    public KeepUpdateTask(KeepActivity activity, List keeps, KeyGrouper grouper, HashMap groups, ArrayList types, String path) {
        this(activity, null, 2);
        this.keeps = keeps;
        this.grouper = grouper;
        this.groups = groups;
        this.types = types;
        this.path = path;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                KeepActivity activity = this.activity;
                Keep keep = this.keep;
                int position = activity.currentPosition;
                // Both the range check and the identity comparison must pass. If the list changed
                // or focus moved since posting, the task does nothing.
                if (position >= 0 && position < activity.itemAdapter.size() && activity.itemAdapter.get(activity.currentPosition) == keep) {
                    activity.binding.heroMetaText.setText(KeepActivity.buildSubtitle(keep));
                }
                return;
            }
            case 1: {
                KeepActivity activity = this.activity;
                Keep keep = this.keep;
                KeepCompanion companion = KeepActivity.loadOnResume;
                try {
                    String key = keep.getKey();
                    Site site = SiteRegistry.shared.getSite(keep.getSiteKey());
                    // A keep whose site is empty, or whose remarks are unchanged, is added to
                    // preloadedKeys without being saved.
                    if (site.isEmpty()) {
                        activity.preloadedKeys.add(key);
                        return;
                    }
                    Vod match = null;
                    // The search is by video name, and the first result whose id equals the kept
                    // id is taken.
                    for (Vod vod : SiteApi.search(site, keep.getVodName(), true, "1").getList()) {
                        if (vod.getId().equals(keep.getVodId())) {
                            match = vod;
                            break;
                        }
                    }
                    // Remarks are written only when the match has non-empty remarks that differ
                    // from the stored ones.
                    if (match != null && !TextUtils.isEmpty(match.getRemarks()) && !match.getRemarks().equals(keep.getVodRemarks())) {
                        keep.setVodRemarks(match.getRemarks());
                        keep.save();
                        App.post(new PosterTask(8, activity, key, keep));
                    } else {
                        activity.preloadedKeys.add(key);
                    }
                } catch (Exception ignored) {
                } finally {
                    // Because this runs in finally, activeLoads is decremented and a
                    // KeepActivityTask is posted on every path: success, the empty-site return,
                    // and any swallowed exception.
                    activity.activeLoads.decrementAndGet();
                    App.post(new KeepActivityTask(activity, 0));
                }
                return;
            }
            case 2: {
                KeepActivity activity = this.activity;
                // A finishing or destroyed activity is left untouched.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                activity.keeps = this.keeps;
                activity.keyGrouper = this.grouper;
                activity.groupedVariants = this.groups;
                // The grid is rebuilt only when the keys changed, so an unchanged list keeps its
                // focus and scroll position.
                if (activity.itemAdapter != null) {
                    if (!activity.sameItems(this.types)) {
                        activity.itemAdapter.clear();
                        activity.itemAdapter.addAll(0, this.types);
                    }
                    // The progress layout and focus are updated even when the grid was left as it
                    // was.
                    activity.binding.progressLayout.update(activity.itemAdapter.size(), true);
                    activity.focusKey(this.path);
                }
                return;
            }
            // Any mode other than 1 or 2 behaves like mode 0.
            default: {
                KeepActivity activity = this.activity;
                Keep keep = this.keep;
                int position = activity.currentPosition;
                if (position >= 0 && position < activity.itemAdapter.size() && activity.itemAdapter.get(activity.currentPosition) == keep) {
                    activity.binding.heroMetaText.setText(KeepActivity.buildSubtitle(keep));
                }
                return;
            }
        }
    }
}
