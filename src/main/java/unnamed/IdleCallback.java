/*
 * Idle handler that fills a view pool ahead of time, spending about 8 ms per idle pass. mode picks
 * one of four target kinds. Each branch checks that its target is still usable, runs a bounded
 * loop of warm-up steps, and returns whether the handler should stay registered: MessageQueue
 * keeps an IdleHandler only while queueIdle returns true. The 240-step and 48-step caps, and the
 * pool-size limits of 48, 20 and 24, stop the work for good or pause it until a later idle pass.
 */
package unnamed;

import android.os.MessageQueue;
import android.os.SystemClock;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.tornerix.android.tv.ui.custom.CustomVerticalGridView;

import java.util.ArrayList;

public final class IdleCallback implements MessageQueue.IdleHandler {
    /**
     * 0 casts target to PoolWarmer, 1 to GridFragment, 2 to VideoActivity, and any other value to
     * HomeWarmer, so target must match the mode.
     */
    public final int mode;
    public final Object target;

    public IdleCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean queueIdle() {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0: {
                PoolWarmer fragment = (PoolWarmer) target;
                if (!fragment.isAdded() || fragment.dismissed) return false;
                if (fragment.binding == null || fragment.siteAdapter == null || ((CustomRecyclerView) fragment.binding.recycler).getAdapter() == null || fragment.siteAdapter.getItemCount() == 0)
                    return false;
                // Within 320 ms of scrollBaseTime, the handler skips the work but stays
                // registered, so warming waits until scrolling has settled.
                if (SystemClock.uptimeMillis() - fragment.scrollBaseTime < 320) return true;
                // A full pool pauses warming without unregistering; a later idle pass resumes once
                // the pool drains below 48.
                if (fragment.getPoolSize() >= 48) return true;
                if (fragment.warmCount >= 240) return false;

                long begin = SystemClock.uptimeMillis();
                // Each pass stops at whichever comes first: dismissal, 240 total warm-ups, a pool
                // of 48, or 8 ms of uptime.
                while (!fragment.dismissed && fragment.warmCount < 240 && fragment.getPoolSize() < 48 && SystemClock.uptimeMillis() - begin < 8) {
                    if (!PoolWarmer.warmPoolStep(fragment)) {
                        // A failed step marks the fragment dismissed, which also makes every later
                        // call return false at once.
                        fragment.dismissed = true;
                        return false;
                    }
                }
                // Stays registered only while the total cap of 240 has not been reached.
                return fragment.warmCount < 240;
            }
            case 1: {
                GridFragment gridFragment = (GridFragment) target;
                if (gridFragment.released || gridFragment.binding == null || !gridFragment.isAdded()) return false;
                if (gridFragment.preloader != null) {
                    RecyclerView recyclerView = gridFragment.preloader.recyclerView;
                    // Re-reads the adapter on every pass so the preloader uses whatever
                    // ItemBridgeAdapter is attached now.
                    if (recyclerView != null && recyclerView.getAdapter() instanceof ItemBridgeAdapter) {
                        gridFragment.preloader.adapter = (ItemBridgeAdapter) gridFragment.preloader.recyclerView.getAdapter();
                    }
                    if (gridFragment.preloader.adapter != null) {
                        // Twenty recycled views of type 0 ends this handler for good, unlike mode
                        // 0, where a full pool only pauses it.
                        if (gridFragment.preloader.pool.getRecycledViewCount(0) >= 20) {
                            return false;
                        }
                        long begin = SystemClock.uptimeMillis();
                        // Steps until prefetchStep returns 0 or 8 ms pass; this mode returns true
                        // whenever the early checks pass, so only those checks remove it.
                        while (gridFragment.preloader.prefetchStep((CustomVerticalGridView) gridFragment.binding.grid) != 0 && SystemClock.uptimeMillis() - begin < 8) {
                        }
                    }
                }
                return true;
            }
            case 2: {
                VideoActivity videoActivity = (VideoActivity) target;
                if (videoActivity.destroyed || videoActivity.isDestroyed() || videoActivity.isFinishing())
                    return false;
                if (videoActivity.binding == null) return false;
                if (videoActivity.episodeAdapter == null || videoActivity.episodeAdapter.items.size() == 0)
                    return false;

                ActivityVideoBinding viewBinding = videoActivity.binding;
                // A pool of 24 episode views keeps the handler registered without work; the same
                // limit is checked again on each loop turn.
                if ((viewBinding == null ? 0 : ((RecyclerView) viewBinding.episode).getRecycledViewPool().getRecycledViewCount(0)) >= 24) {
                    return true;
                }
                if (videoActivity.preloadCount >= 48) {
                    return false;
                }

                long workStart = SystemClock.uptimeMillis();
                while (!videoActivity.destroyed && videoActivity.preloadCount < 48) {
                    ActivityVideoBinding currentBinding = videoActivity.binding;
                    int count = currentBinding == null ? 0 : ((RecyclerView) currentBinding.episode).getRecycledViewPool().getRecycledViewCount(0);
                    if (count >= 24 || SystemClock.uptimeMillis() - workStart >= 8) {
                        break;
                    }
                    if (!VideoActivity.preloadHolder(videoActivity)) {
                        return false;
                    }
                }
                return videoActivity.preloadCount < 48;
            }
            default: {
                HomeWarmer homeWarmer = (HomeWarmer) target;
                if (!homeWarmer.isAdded() || homeWarmer.dismissed) return false;
                if (homeWarmer.binding == null || homeWarmer.adapter == null || ((CustomRecyclerView) homeWarmer.binding.recycler).getAdapter() == null || ((ArrayList) homeWarmer.adapter.items).size() == 0)
                    return false;
                // Same policy as mode 0, using scrollStartUptime and warmViewHolder.
                if (SystemClock.uptimeMillis() - homeWarmer.scrollStartUptime < 320) return true;
                if (homeWarmer.getPoolSize() >= 48) return true;
                if (homeWarmer.warmCount >= 240) return false;

                long workStart = SystemClock.uptimeMillis();
                while (!homeWarmer.dismissed && homeWarmer.warmCount < 240 && homeWarmer.getPoolSize() < 48 && SystemClock.uptimeMillis() - workStart < 8) {
                    if (!HomeWarmer.warmViewHolder(homeWarmer)) {
                        homeWarmer.dismissed = true;
                        return false;
                    }
                }
                return homeWarmer.warmCount < 240;
            }
        }
    }
}
