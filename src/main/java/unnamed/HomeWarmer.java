/*
 * Dialog fragment that lists home items in a RecyclerView and creates view holders ahead of use
 * into its recycled pool. initView sets the list to one or three columns according to site mode,
 * caps its height at four rows, and adds a scroll listener that records scrollStartUptime.
 * warmViewHolder creates one holder while VodHomeAdapter.warming is set and adds its time to the
 * running totals. onStart closes the dialog when there are no items, and otherwise posts one
 * delayed task. onDismiss removes the idle warmer and the cleanup runnable. Timings measured from
 * startTime go to the debug log.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.github.catvod.crawler.SpiderDebug;

import java.util.ArrayList;

public class HomeWarmer extends BaseDialogFragment {

    public HistoryCardBinding binding;
    public VodHomeAdapter adapter;
    public SpacingItemDecoration itemDecoration;
    /**
     * An elapsedRealtime value; the cumulative figures in the debug log are measured from it.
     */
    public long startTime;
    public int filterMode;
    public boolean scrollScheduled;
  /**
   * Total milliseconds spent inside warmViewHolder's create calls, logged together with warmCount.
   */
  public long warmCumulativeMs;
  public int warmCount;
  /**
   * An uptimeMillis value, set in bindRecyclerView and updated on every scroll by ScrollListener
   * mode 4.
   */
  public long scrollStartUptime;
  public int pendingRefresh;   public boolean dismissed;
  public SiteSelectListener siteListener;

  /**
   * Both are built with this fragment; onDismiss removes idleWarmer from the main looper queue and
   * cleanupRunnable from the list's callbacks.
   */
  public final IdleCallback idleWarmer = new IdleCallback(this, 3);
  public final WarmRunnable cleanupRunnable = new WarmRunnable(this, 27);

    /** Creates one view holder ahead of time and parks it in the recycled pool. */
    public static boolean warmViewHolder(HomeWarmer homeWarmer) {
        HistoryCardBinding binding = homeWarmer.binding;
        RecyclerView recyclerView;
        if (binding == null) {
            recyclerView = null;
        } else {
            recyclerView = binding.recyclerView;
        }
        // Returns false without doing any work when there is no binding or no list.
        if (recyclerView == null) {
            return false;
        }
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The flag is set just for the createViewHolder call and is cleared on success and in
            // the finally below, so an exception does not leave it set.
            VodHomeAdapter.warming = true;
            RecyclerView.ViewHolder holder = homeWarmer.adapter.createViewHolder(recyclerView, 0);
            recyclerView.getRecycledViewPool().putRecycledView(holder);
            homeWarmer.warmCount++;
            long total = homeWarmer.warmCumulativeMs;
            // Adds this call's duration to the running total; for example, a total of 40ms plus a
            // 5ms create gives 45ms.
            homeWarmer.warmCumulativeMs = SystemClock.elapsedRealtime() - elapsedRealtime + total;
            int poolSize = homeWarmer.getPoolSize();
            int count = homeWarmer.warmCount;
            // Logs on the first warm, on every 12th warm (12, 24, 36) and whenever the type-0 pool
            // holds 48 or more holders.
            if (count == 1 || count % 12 == 0 || poolSize >= 48) {
                SpiderDebug.log("VodHomeWarm", "warm total=%d pool=%d \u7d2f\u8ba1=%dms", Integer.valueOf(count),
                        Integer.valueOf(poolSize), Long.valueOf(homeWarmer.warmCumulativeMs));
            }
        } catch (Throwable e) {
            try {
                SpiderDebug.log("VodHomeWarm", "abort total=%d: %s", Integer.valueOf(homeWarmer.warmCount), e);
            } finally {
                VodHomeAdapter.warming = false;
            }
            // The exception is logged and the caller gets false; the holder count is not
            // increased.
            return false;
        }
        VodHomeAdapter.warming = false;
        return true;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // An empty item list closes the dialog at once, with both dismissInternal flags set to
        // false.
        if (((ArrayList) adapter.items).size() == 0) {
      dismissInternal(false, false);
        }
        SpiderDebug.log("VodHome", "onStart cumulative=%dms", android.os.SystemClock.elapsedRealtime() - startTime);

        // scrollScheduled stays true once set, so the delayed task is posted at most once per
        // fragment and runs 260ms after posting.
        if (!((ArrayList) adapter.items).isEmpty() && !scrollScheduled && !dismissed && binding != null) {
            scrollScheduled = true;
            binding.recyclerView.postDelayed(
                    new RunnableTask(this, 15),
                    260L);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        android.view.Window window = dialog.getWindow();
        if (window != null) {
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            // The dialog takes 80% of the screen width; for example, a 1920px screen gives 1536px.
            params.width = (int) (DisplayUtil.getScreenWidth(App.instance) * 0.8f);
            params.gravity = android.view.Gravity.CENTER;
            window.setAttributes(params);
        }
        return dialog;
    }

    @Override
    public final DialogBuilder onCreateDialog() {
        DialogBuilder builder = createBuilder();
        Object[] args = new Object[2];
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Inflation is timed on its own; args carries the inflate duration and the time elapsed
        // since startTime to the log.
        HistoryCardBinding inflated = binding = HistoryCardBinding.inflate(getLayoutInflater());
        args[0] = SystemClock.elapsedRealtime() - elapsedRealtime;
        args[1] = SystemClock.elapsedRealtime() - startTime;
        SpiderDebug.log("VodHome", "inflate %dms cumulative=%dms", args);
        return builder.setView(inflated.root);
    }

    @Override
    public final void bindListeners() {
        // The four buttons use one listener class, told apart by the codes 0 to 3.
        binding.firstActionButton.setOnClickListener(new FilterClickListener(this, 0));
        binding.secondActionButton.setOnClickListener(new FilterClickListener(this, 1));
        binding.modeOneButton.setOnClickListener(new FilterClickListener(this, 2));
        binding.modeTwoButton.setOnClickListener(new FilterClickListener(this, 3));
    }

    @Override
    public final void initView() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        bindRecyclerView();
        bindFilterIcons();
        SpiderDebug.log("VodHome", "initView %dms cumulative=%dms",
                SystemClock.elapsedRealtime() - elapsedRealtime,
                SystemClock.elapsedRealtime() - startTime);
    }

    private void bindRecyclerView() {
    // Names the shared CustomRecyclerView debug output after this list and resets its counter;
    // onDismiss clears the name.
    CustomRecyclerView.debugTag = "VodHomeRV";
    CustomRecyclerView.debugCount = 0;
    binding.content.setVisibility(View.VISIBLE);
    // min(1, max(1, 0)) evaluates to 1, so site mode 0 causes 1 to be stored under site_mode.
    if (FileUtil.getSiteMode() == 0) {
        Prefs.put((int) Math.min(1L, Math.max(1L, 0L)), "site_mode");
    }
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setItemAnimator(null);
    binding.recyclerView.setItemViewCacheSize(6);
        // View type 0 may keep up to 60 holders in the pool, which leaves room for the warm log
        // threshold of 48.
        binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 60);
  scrollStartUptime = SystemClock.uptimeMillis();
  binding.recyclerView.addOnScrollListener(new ScrollListener(this, 4));
        // The null check makes sure only one spacing decoration is added, even if this method runs
        // again.
        if (itemDecoration == null) {
            itemDecoration =
                    new SpacingItemDecoration(FileUtil.getSiteMode() == 0 ? 1 : 3, 16);
            binding.recyclerView.addItemDecoration(itemDecoration);
        }
        LinearLayoutManager layoutManager =
                new GridLayoutManager(requireContext(), FileUtil.getSiteMode() == 0 ? 1 : 3);
        layoutManager.setInitialPrefetchItemCount(20);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    int itemCount = ((ArrayList) adapter.items).size();
        int columnCount = FileUtil.getSiteMode() == 0 ? 1 : 3;
        // Rows are the item count divided by the column count and rounded up, at least 1 and at
        // most 4. Height is 58dp per row plus 16dp between rows; for example, 7 items in 3 columns
        // gives 3 rows and 58*3+16*2 = 206dp.
        int rowCount = Math.max(1, (itemCount + columnCount - 1) / columnCount);
        int maxRows = Math.min(rowCount, 4);
        int maxHeightDp =
        58 * maxRows
        + 16 * (maxRows - 1);
        int maxHeightPx = DisplayUtil.dp2px(maxHeightDp);
    binding.recyclerView.setMaxHeight(maxHeightPx);
    android.view.ViewGroup.LayoutParams params = binding.recyclerView.getLayoutParams();

        // Layout params are set again only when the height differs, because setLayoutParams
        // requests a new layout.
        if (params != null && params.height != maxHeightPx) {
            params.height = maxHeightPx;
            binding.recyclerView.setLayoutParams(params);
        }
        binding.root.getViewTreeObserver().addOnPreDrawListener(new LayoutReadyListener(this));
    }

    /**
     * Counts only view type 0, the type that warmViewHolder creates.
     */
    public final int getPoolSize() {
        return binding == null
                ? 0
                : binding.recyclerView.getRecycledViewPool().getRecycledViewCount(0);
  }

    private void bindFilterIcons() {
    // Mode 0 needs no update to the buttons or the adapter here.
    if (filterMode != 0) {
        setFilterMode(filterMode);
    }
  }

    public final void setFilterMode(int mode) {
    binding.modeOneButton.setSelected(mode == 1);
    binding.modeTwoButton.setSelected(mode == 2);
    // The two action buttons can be clicked only when the filter mode is above 0.
    binding.firstActionButton.setClickable(mode > 0);
    binding.secondActionButton.setClickable(mode > 0);
    VodHomeAdapter adapter = this.adapter;
    this.filterMode = mode;
    // The adapter is updated only when its selected mode changes; all rows are then notified, with
    // the lock object as the change payload.
    if (adapter.selected == mode) {
        return;
    }
    adapter.selected = mode;
    adapter.notifyItemRangeChanged(0, ((ArrayList) adapter.items).size(), VodHomeAdapter.lock);
  }



  @Override
  public final void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Setting dismissed keeps onStart from posting the delayed task again.
    dismissed = true;
    android.os.Looper.getMainLooper().getQueue().removeIdleHandler(idleWarmer);
    if (binding != null) binding.recyclerView.removeCallbacks(cleanupRunnable);
    CustomRecyclerView.debugTag = null;
    SpiderDebug.log(
      "VodHome",
      "dismiss creates=%d createMs=%d binds=%d warm=%d warmMs=%d pool=%d",
      VodHomeAdapter.createIndex,
      VodHomeAdapter.totalCreateCost,
      VodHomeAdapter.bindIndex,
      VodHomeAdapter.warmCount,
      VodHomeAdapter.totalWarmCost,
      getPoolSize());
  }
}
