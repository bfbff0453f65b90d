/*
 * Runs one of several small steps for the keep screen, chosen by taskType. Kind 0 loads saved vod
 * entries, groups them and posts the result to KeepUpdateTask. Kinds 1, 2 and 4 only repost
 * through App.post as kinds 5, 8 and 7. The image kinds preload a poster or logo with Glide into
 * the activity's pendingTargets and do nothing once the activity is finishing or destroyed. Kind 6
 * moves focus to the given key.
 */
package unnamed;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.ui.activity.KeepActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class KeepTask implements Runnable {
    /**
     * Selects the step in run; 8 and any value not listed take the default branch.
     */
    public final int taskType;
    public final KeepActivity activity;
    public final String path;

    public KeepTask(KeepActivity activity, String path, int i) {
        this.taskType = i;
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0: {
                KeepActivity activity = this.activity;
                String path = this.path;
                KeepCompanion companion = KeepActivity.loadOnResume;
                List<Keep> vodCollect = Keep.getVod();
                KeyGrouper keepTypeIds = new KeyGrouper(vodCollect);
                HashMap groupedItems = new HashMap<>();
                // Grouping fills keepTypeIds and groupedItems in place and returns the type list;
                // all of them go to KeepUpdateTask.
                ArrayList types = KeepActivity.groupKeeps(vodCollect, keepTypeIds, groupedItems);
                App.post(new KeepUpdateTask(activity, vodCollect, keepTypeIds, groupedItems, types, path));
                return;
            }
            case 1: {
                KeepActivity activity = this.activity;
                String path = this.path;
                KeepCompanion companion = KeepActivity.loadOnResume;
                App.post(new KeepTask(activity, path, 5));
                return;
            }
            case 2: {
                KeepActivity activity = this.activity;
                String path = this.path;
                KeepCompanion companion = KeepActivity.loadOnResume;
                App.post(new KeepTask(activity, path, 8));
                return;
            }
            case 3: {
                KeepActivity activity = this.activity;
                String path = this.path;
                KeepCompanion companion = KeepActivity.loadOnResume;
                // Preloads the path itself, not a cached file, at 1920 x 1080, centre-cropped and
                // at low priority.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.pendingTargets.add(
                            Glide.with(activity).load(path).override(1920, 1080).centerCrop().priority(Priority.LOW).preload()
                    );
                    return;
                }
                return;
            }
            case 4: {
                KeepActivity activity = this.activity;
                String path = this.path;
                KeepCompanion companion = KeepActivity.loadOnResume;
                App.post(new KeepTask(activity, path, 7));
                return;
            }
            case 5: {
                KeepActivity activity = this.activity;
                String path = this.path;
                KeepCompanion companion = KeepActivity.loadOnResume;
                // A key that no longer equals posterKey belongs to an earlier selection and is
                // ignored.
                if (activity.isFinishing() || activity.isDestroyed() || !path.equals(activity.posterKey)) {
                    return;
                }
                File localPoster = PosterCache.findLocal2(path);
                // The name text gives way to the logo only when a cached file exists; any failure
                // while switching is swallowed.
                if (localPoster != null) {
                    try {
                        activity.binding.heroNameText.setVisibility(View.GONE);
                        activity.binding.heroLogoImg.setVisibility(View.VISIBLE);
                        activity.loadLogo(localPoster);
                    } catch (Throwable th) {
                    }
                }
                return;
            }
            case 6: {
                KeepActivity activity = this.activity;
                String path = this.path;
                KeepCompanion companion = KeepActivity.loadOnResume;
                // A null key leaves focus unchanged.
                if (path != null) {
                    activity.focusKey(path);
                }
                return;
            }
            case 7: {
                KeepActivity activity = this.activity;
                String path = this.path;
                KeepCompanion companion = KeepActivity.loadOnResume;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    File localImage = PosterCache.findLocal2(path);
                    if (localImage != null) {
                        // Logos preload at 480 x 72 dp, fit-centred, caching the decoded resource;
                        // a missing file drops the key from pendingDetails.
                        int width = DisplayUtil.dp2px(480);
                        int height = DisplayUtil.dp2px(72);
                        activity.pendingTargets.add(
                                Glide.with(activity).load(localImage).override(width, height).fitCenter().priority(Priority.LOW).diskCacheStrategy(DiskCacheStrategy.RESOURCE).preload()
                        );
                        return;
                    } else {
                        activity.pendingDetails.remove(path);
                        return;
                    }
                }
                return;
            }
            default: {
                KeepActivity activity = this.activity;
                String path = this.path;
                KeepCompanion companion = KeepActivity.loadOnResume;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Posters preload at 1920 x 1080, centre-cropped, with resource caching; a
                    // missing file drops the key from pendingPosters.
                    File localImage2 = PosterCache.findLocal2(path);
                    if (localImage2 != null) {
                        activity.pendingTargets.add(
                                Glide.with(activity).load(localImage2).override(1920, 1080).centerCrop().priority(Priority.LOW).diskCacheStrategy(DiskCacheStrategy.RESOURCE).preload()
                        );
                        return;
                    } else {
                        activity.pendingPosters.remove(path);
                        return;
                    }
                }
                return;
            }
        }
    }
}
