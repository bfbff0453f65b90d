/*
 * Shows a dialog listing sites in a grid and pre-creates item view holders into the grid's
 * recycled pool so that later scrolling needs to inflate fewer views. initAdapter records the
 * start time, builds the adapter and shows the dialog. onCreateDialog then inflates the binding,
 * and initView configures the recycler: one or three columns depending on the site mode, and a
 * height capped at four rows. onStart sets the dialog width and posts a delayed warm-up once,
 * which repeats warmPoolStep. onDismiss sets a flag and cancels any pending warm-up work.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.github.catvod.crawler.SpiderDebug;

public class PoolWarmer extends BaseDialogFragment {
    public HistoryCardBinding binding;
    public int lastSelection;
    public SpacingItemDecoration gridDecoration;
    public SiteAdapter siteAdapter;
    public SiteSelectListener siteListener;
    public long scrollBaseTime;
    /**
     * Selection mode mirrored into the adapter; 0 means none, and initView only reapplies a
     * nonzero value.
     */
    public int selectionState;

    public boolean dismissed;
    public final IdleCallback warmIdleHandler = new IdleCallback(this, 0);
    public final WarmRunnable warmRunnable = new WarmRunnable(this, 19);
    /**
     * Set once the warm-up is posted, so later onStart calls do not post it again.
     */
    public boolean warmScheduled;
    public int warmCount;
    public long warmMillis;
    public long createdAt;

    // Creates one view holder into the recycled pool; returns whether warming may continue.
    public static boolean warmPoolStep(PoolWarmer warmer) {
        HistoryCardBinding b = warmer.binding;
        RecyclerView view = b == null ? null : (CustomRecyclerView) b.recycler;
        if (view == null || warmer.siteAdapter == null) return false;
        try {
            long t = SystemClock.elapsedRealtime();
            SiteAdapter adapter = warmer.siteAdapter;
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(0));
            view.getRecycledViewPool().putRecycledView(holder);
            warmer.warmCount++;
            warmer.warmMillis += SystemClock.elapsedRealtime() - t;
            // Counts only holders of the view type at position 0, the same type this step creates.
            int pool = warmer.getPoolSize();
            int count = warmer.warmCount;
            // Logs only on the first step, on every twelfth step, or once the pool holds 48 or
            // more; for example, counts 2 to 11 with a small pool return without logging. Either
            // way warming continues.
            if (count != 1 && count % 12 != 0 && pool < 48) return true;
            SpiderDebug.log("SiteWarm", "warm total=%d pool=%d \u7d2f\u8ba1=%dms", count, pool, warmer.warmMillis);
            return true;
        } catch (Throwable e) {
            SpiderDebug.log("SiteWarm", "abort total=%d: %s", warmer.warmCount, e);
            return false;
        }
    }

    public final int getPoolSize() {
        // Returns 0 without touching the recycler when the view or adapter is missing or the
        // adapter has no items, since position 0 has no view type then.
        if (binding == null || siteAdapter == null || siteAdapter.getItemCount() == 0) return 0;
        return ((CustomRecyclerView) binding.recycler).getRecycledViewPool().getRecycledViewCount(siteAdapter.getItemViewType(0));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnKeyListener(new SiteDialogKeyListener(this, 1));
        }
        // Width ratio is 0.4 in single-column mode (0.2 × 0 + 0.4) and 0.8 otherwise (0.2 × 2 +
        // 0.4).
        setWidthRatio(0.2f * ((Formatter.getSiteMode() == 0 ? 1 : 3) - 1) + 0.4f);
        SpiderDebug.log("Site", "onStart cumulative=%dms", SystemClock.elapsedRealtime() - createdAt);
        // Warming is skipped for an empty list, when it is already scheduled, or after dismissal.
        if (siteAdapter == null || siteAdapter.getItemCount() <= 0 || warmScheduled || dismissed) return;
        HistoryCardBinding b = binding;
        if (b == null) return;
        warmScheduled = true;
        ((CustomRecyclerView) b.recycler).postDelayed(new RunnableTask(this, 2), 260L);
    }

    @Override
    public final DialogBuilder onCreateDialog() {
        DialogBuilder builder = createBuilder();
        long t = SystemClock.elapsedRealtime();
        // Binding is created here, and bindListeners, initView and updateSelection dereference it
        // without null checks, so they depend on this running first.
        binding = HistoryCardBinding.inflate(getLayoutInflater());
        SpiderDebug.log("Site", "inflate %dms cumulative=%dms", SystemClock.elapsedRealtime() - t,
                SystemClock.elapsedRealtime() - createdAt);
        return builder.setView((LinearLayoutCompat) binding.root);
    }

    @Override
    public final void bindListeners() {
        ((AppCompatImageView) binding.actionFirst).setOnClickListener(new NavClickListener(this, 0));
        ((AppCompatImageView) binding.actionSecond).setOnClickListener(new NavClickListener(this, 1));
        ((AppCompatImageView) binding.modeFirst).setOnClickListener(new NavClickListener(this, 2));
        ((AppCompatImageView) binding.modeSecond).setOnClickListener(new NavClickListener(this, 3));
    }

    @Override
    public final void initView() {
        long t = SystemClock.elapsedRealtime();
        if (Formatter.getSiteMode() == 0) {
            // The clamp gives min(1, max(1, 0)) = 1, so mode 0 always stores 1 under "site_mode".
            long maxCols = 1;
            long minCols = 1;
            long cols = Math.min(maxCols, Math.max(minCols, 0));
            Prefs.put((int) cols, "site_mode");
        }
        ViewGroup.LayoutParams params = ((LinearLayoutCompat) binding.root).getLayoutParams();
        if (params == null) {
            // No parameters yet, so it starts from wrap-content width and height (-2).
            params = new ViewGroup.LayoutParams(-2, -2);
        }
        params.width = (int) ((0.4f + 0.2f * ((Formatter.getSiteMode() == 0 ? 1 : 3) - 1)) * DisplayUtil.getScreenWidth(App.instance));
        ((LinearLayoutCompat) binding.root).setLayoutParams(params);
        ((CustomRecyclerView) binding.recycler).setHasFixedSize(true);
        ((CustomRecyclerView) binding.recycler).setItemAnimator(null);
        ((CustomRecyclerView) binding.recycler).setItemViewCacheSize(6);
        ((CustomRecyclerView) binding.recycler).getRecycledViewPool().setMaxRecycledViews(0, 60);
        ((CustomRecyclerView) binding.recycler).getRecycledViewPool().setMaxRecycledViews(1, 60);
        scrollBaseTime = SystemClock.uptimeMillis();
        ((CustomRecyclerView) binding.recycler).addOnScrollListener(new ScrollListener(this, 2));
        // The null check keeps repeated initView calls from stacking spacing decorations.
        if (gridDecoration == null) {
            int spanCount = (Formatter.getSiteMode() == 0 ? 1 : 3);
            SpacingItemDecoration gd = new SpacingItemDecoration(spanCount, 16);
            gridDecoration = gd;
            ((CustomRecyclerView) binding.recycler).addItemDecoration(gd);
        }
        RecyclerView recycler = (CustomRecyclerView) binding.recycler;
        GridLayoutManager glm = new GridLayoutManager(requireContext(), Formatter.getSiteMode() == 0 ? 1 : 3);
        glm.setInitialPrefetchItemCount(20);
        recycler.setLayoutManager(glm);
        ((CustomRecyclerView) binding.recycler).setAdapter(siteAdapter);
        ((CustomRecyclerView) binding.recycler).scrollToPosition(SiteRegistry.shared.getSites().indexOf(SiteRegistry.shared.getHome()));
        int sel = selectionState;
        if (sel != 0) {
            // Restores a selection mode kept from an earlier call, so a recreated view shows the
            // same button and adapter state.
            updateSelection(sel);
        }
        int spanCount = Math.max(1, (Formatter.getSiteMode() == 0 ? 1 : 3));
        int items = siteAdapter.getItemCount();
        // Rows are rounded up: 10 items in 3 columns gives (10 + 2) / 3 = 4 rows. 4 × 73 − 16 =
        // 276 dp. An empty list still counts 1 row, giving 57 dp.
        int rows = Math.max(1, (items + spanCount - 1) / spanCount);
        int cappedRows = Math.min(rows, 4);
        int maxH = DisplayUtil.dp2px(cappedRows * 73 - 16);
        ((CustomRecyclerView) binding.recycler).setMaxHeight(maxH);
        ViewGroup.LayoutParams lp = ((CustomRecyclerView) binding.recycler).getLayoutParams();
        // Also fixes the layout height to the cap, not only the maximum, when parameters exist.
        if (lp != null) {
            lp.height = maxH;
            ((CustomRecyclerView) binding.recycler).setLayoutParams(lp);
        }
        SpiderDebug.log("Site", "initView %dms cumulative=%dms", SystemClock.elapsedRealtime() - t,
                SystemClock.elapsedRealtime() - createdAt);
    }

    public final void updateSelection(int value) {
        ((AppCompatImageView) binding.modeFirst).setSelected(value == 1);
        ((AppCompatImageView) binding.modeSecond).setSelected(value == 2);
        ((AppCompatImageView) binding.actionFirst).setClickable(value > 0);
        ((AppCompatImageView) binding.actionSecond).setClickable(value > 0);
        SiteAdapter adapter = siteAdapter;
        // State is stored before the early return, so it is kept even when the adapter already has
        // this mode.
        this.selectionState = value;
        if (adapter.mode == value) return;
        adapter.mode = value;
        // Rebinds every item only when the mode actually changes, which avoids a full refresh on
        // repeated calls.
        adapter.notifyDataSetChanged();
    }

    public final void initAdapter(FragmentActivity host) {
        long t = SystemClock.elapsedRealtime();
        // Every "cumulative" timing log measures from this moment.
        createdAt = t;
        siteAdapter = new SiteAdapter(this);
        SpiderDebug.log("Site", "adapter init %dms sites=%d",
                SystemClock.elapsedRealtime() - t, siteAdapter.getItemCount());
        // A host that does not implement SiteSelectListener leaves the listener null.
        if (host instanceof SiteSelectListener) {
            siteListener = (SiteSelectListener) host;
        }
        // Called last, so the adapter exists before the dialog inflates and initView attaches it.
        show(host.getSupportFragmentManager());
    }

    @Override
    public final void onDismiss(DialogInterface di) {
        super.onDismiss(di);
        // Prevents onStart from scheduling warming again after dismissal.
        dismissed = true;
        Looper.getMainLooper().getQueue().removeIdleHandler(warmIdleHandler);
        // Removing the idle handler and any posted warmRunnable keeps queued warm steps from
        // running against a dismissed dialog.
        if (binding != null) ((CustomRecyclerView) binding.recycler).removeCallbacks(warmRunnable);
        int sites = siteAdapter == null ? 0 : siteAdapter.getItemCount();
        SpiderDebug.log("Site", "dismiss sites=%d warm=%d warmMs=%d pool=%d", sites, warmCount, warmMillis, getPoolSize());
    }
}
