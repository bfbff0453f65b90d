/*
 * Each run does at most one step, then reposts itself on the list view TICK ms later; the chain
 * lasts until a return path skips the repost. Both branches run the same flow, over PoolWarmer's
 * recycler and HomeWarmer's recyclerView.
 */
package unnamed;

import android.os.SystemClock;

import com.github.catvod.crawler.SpiderDebug;

/**
 * The 200 ms warm tick of the site dialogs (kind 19 a PoolWarmer, 27 a HomeWarmer). Idle passes
 * may never come while the list animates, so the tick also parks a holder now and then; it stops
 * with the same caps as the idle handler (48 pooled, 240 in all) and after dismissal.
 */
public final class WarmRunnable implements Runnable {

    public static final long TICK = 200;

    public final Object target;
    public final int kind;

    public WarmRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 19) {
            PoolWarmer warmer = (PoolWarmer) target;
            // A dismissed dialog or a null binding ends the chain.
            if (warmer.dismissed || warmer.binding == null) return;
            // Either cap stops it: warmCount 240 with a pool of 10 stops, as does a pool of 48
            // after 5 warms.
            if (warmer.warmCount >= 240 || warmer.getPoolSize() >= 48) {
                SpiderDebug.log("SiteWarm", "tick done pool=%d warm=%d", warmer.getPoolSize(), warmer.warmCount);
                return;
            }
            // A scroll under 320 ms ago only postpones the work.
            if (SystemClock.uptimeMillis() - warmer.scrollBaseTime >= 320 && !PoolWarmer.warmPoolStep(warmer)) {
                warmer.dismissed = true;
                return;
            }
            // Reposted also when a recent scroll postponed the step, so the work is tried again
            // 200 ms later.
            warmer.binding.recycler.postDelayed(this, TICK);
        } else {
            HomeWarmer warmer = (HomeWarmer) target;
            if (warmer.dismissed || warmer.binding == null) return;
            if (warmer.warmCount >= 240 || warmer.getPoolSize() >= 48) {
                SpiderDebug.log("VodHomeWarm", "tick done pool=%d warm=%d", warmer.getPoolSize(), warmer.warmCount);
                return;
            }
            if (SystemClock.uptimeMillis() - warmer.scrollStartUptime >= 320 && !HomeWarmer.warmViewHolder(warmer)) {
                warmer.dismissed = true;
                return;
            }
            warmer.binding.recyclerView.postDelayed(this, TICK);
        }
    }
}
