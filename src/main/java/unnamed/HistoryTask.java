/*
 * Runnable that carries out one of several deferred steps for the history screen, chosen by the
 * type given at construction. The cases cover loading the saved history list, draining the
 * activity's load queue, restoring grid focus, re-selecting the remembered entry, loading the hero
 * or its logo, and prefetching around the selected position. All state lives on the activity:
 * adapter, selectedPosition, lastName, lastIndex, logoKey, queue and queued. The default case
 * covers every type above 5, and several cases re-post further tasks or callbacks back onto the
 * same activity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.HorizontalGridView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.ui.activity.HistoryActivityV2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Pattern;

public final class HistoryTask implements Runnable {
    /**
     * Selects the branch in run(); any value other than 0 to 5 takes the prefetch path in the
     * default case.
     */
    public final int type;
    public final HistoryActivityV2 activity;

    public HistoryTask(HistoryActivityV2 activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int type = this.type;
        HistoryActivityV2 activity = this.activity;
        switch (type) {
            case 0:
                Pattern moviePattern = HistoryActivityV2.MOVIE_FILE_PATTERN;
                List<History> points = History.get();
                // Hands the freshly read history list to the activity on the main thread through a
                // DispatchTask.
                App.post(new DispatchTask(activity, points, 24));
                break;
            case 1:
                moviePattern = HistoryActivityV2.MOVIE_FILE_PATTERN;
                // 处理排队的加载任务
                activity.pollQueue();
                break;
            case 2:
                moviePattern = HistoryActivityV2.MOVIE_FILE_PATTERN;
                // Focus is only restored when nothing already holds it, so a focus the user moved
                // elsewhere is not stolen.
                if (!activity.isFinishing() && !activity.isDestroyed() && activity.getCurrentFocus() == null) ((HorizontalGridView) activity.binding.gridView).requestFocus();
                break;
            case 3:
                moviePattern = HistoryActivityV2.MOVIE_FILE_PATTERN;
                // Stops on a finishing or destroyed activity before touching the adapter or
                // posting more work.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                if (activity.adapter.size() > 0) {
                    // Rebinds every visible row before the remembered entry is looked up.
                    activity.adapter.notifyArrayItemRangeChanged(0, activity.adapter.size());
                }
                String currentKey = activity.lastName;
                int targetIndex = -1;
                // Searches the adapter for the History whose key equals lastName; targetIndex
                // stays -1 when lastName is empty or no item matches.
                if (activity.adapter != null && !TextUtils.isEmpty(currentKey)) {
                    for (int i = 0; i < activity.adapter.size(); i++) {
                        Object item = activity.adapter.get(i);
                        if (item instanceof History && TextUtils.equals(((History) item).getKey(), currentKey)) {
                            targetIndex = i;
                            break;
                        }
                    }
                }
                int fallbackIndex = activity.selectedPosition;

                // With no match the hero is refreshed for selectedPosition; when the match is at
                // selectedPosition the hero is refreshed and the grid is also scrolled to it. A
                // match at another index only scrolls, leaving the hero to follow the new focus.
                if (targetIndex < 0) {
                    // 没找到这个key，选中当前位置
                    activity.updateHero(fallbackIndex, true);
                } else {
                    if (targetIndex == fallbackIndex) {
                        // 刚好就是当前这个
                        activity.updateHero(fallbackIndex, true);
                    }
                    // 滚动到该条
                    ((HorizontalGridView) activity.binding.gridView).post(new HistoryFocusTask(activity, targetIndex, 0));
                }
                break;
            case 4:
                activity.loadHero(activity.selectedPosition);
                break;
            case 5:
                int idx = activity.selectedPosition;

                // Bounds check keeps get() from failing when the selection is stale after the list
                // shrank.
                if (idx >= 0 && idx < activity.adapter.size()) {
                    Object item = activity.adapter.get(activity.selectedPosition);
                    if (item instanceof History) {
                        String vodName = ((History) item).getVodName();
                        String url = TmdbCache.getLogo(vodName);
                        // Only acts when the logo URL for the selected title still equals
                        // activity.logoKey, so a result for a previously selected title is not
                        // shown.
                        if (!TextUtils.isEmpty(url) && url.equals(activity.logoKey)) {
                            try {
                                // A locally cached file replaces the name text with the logo at
                                // once; otherwise the poster is requested and ThumbCallback
                                // receives it.
                                File local = PosterCache.findLocal2(url);
                                if (local != null) {
                                    activity.binding.nameView.setVisibility(View.GONE);
                                    ((ImageView) activity.binding.logoView).setVisibility(View.VISIBLE);
                                    activity.loadLogo(local);
                                } else {
                                    PosterCache.requestPoster(url, "home", activity.selectedPosition, true, new ThumbCallback(activity, url, 6));
                                }
                            } catch (Throwable ignored) {}
                        }
                    }
                }
                break;
            default:
                // Step 1: 预取当前位置附近
                int centerIndex = activity.selectedPosition;
                activity.preloadAround(centerIndex);

                // Step 2: 批量预加载（从前2条起最多7条）
                int batchStart = Math.max(0, centerIndex - 2);
                // The batch window starts two items before the center and spans at most seven.
                // With center 5 and 8 items it covers indices 3 to 7; with center 1 it starts at
                // 0.
                int batchEnd = Math.min(batchStart + 7, activity.adapter.size());
                // lastIndex records the last batch start, so staying in the same window does not
                // request the same batch twice.
                if (batchStart < batchEnd && activity.lastIndex != batchStart) {
                    activity.lastIndex = batchStart;
                    ArrayList vodList = new ArrayList<>();
                    for (int i = batchStart; i < batchEnd; i++) {
                        Object item = activity.adapter.get(i);
                        if (item instanceof History) {
                            // Only History items are converted; other adapter entries are skipped.
                            vodList.add(HistoryActivityV2.toVod((History) item));
                        }
                    }
                    if (!vodList.isEmpty()) TmdbCache.loadBatch(vodList, new HistoryCallback(activity, 9));
                }

                // Step 3: 队列预加载
                LinkedBlockingQueue<History> queue = activity.queue;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // Looks at the two items on either side of the center as well as the center
                    // itself, clamped to the adapter bounds.
                    for (int i = centerIndex - 2; i <= centerIndex + 2; i++) {
                        if (i < 0 || i >= activity.adapter.size()) continue;
                        Object item = activity.adapter.get(i);
                        if (!(item instanceof History)) continue;
                        History h = (History) item;
                        String key = h.getKey();
                        // Keys already in activity.queued have been handled before and are
                        // skipped.
                        if (activity.queued.contains(key)) continue;
                        String remarks = h.getVodSiteRemarks();
                        String mediaType = TmdbCache.getMediaType(h.getVodName());
                        // An entry counts as complete when TMDB marks it a movie or its remarks
                        // contain either of the two completion markers. Only incomplete entries
                        // are queued, and at most once each.
                        boolean isComplete = "movie".equals(mediaType)
                                || remarks.contains("完结") || remarks.contains("全");
                        if (!isComplete && !queue.contains(h)) queue.add(h);
                    }
                    // Starts draining whatever this pass added to the queue.
                    activity.pollQueue();
                }
                break;
        }
    }
}
