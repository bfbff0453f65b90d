/*
 * Queues keyed Runnables on the looper's Handler and runs them all together when the pending run
 * fires. start must come first; after that, each add stores its work and asks for an immediate
 * run. schedule keeps at most one run pending by cancelling the previous one. Work runs in
 * insertion order, and a re-added key keeps its first place in the LinkedHashMap.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.LinkedHashMap;

/**
 * Runs keyed work at a chosen time. Entries are added and removed by key once started; schedule
 * plans the pending run: at a time (elapsed realtime ms) or, with the unset time, at once.
 */
public final class KeyedScheduler {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final Handler handler;
    public final LinkedHashMap<String, Runnable> entries = new LinkedHashMap<>();
    public boolean started;
    public Runnable pending;

    public KeyedScheduler(Looper looper) {
        this.handler = new Handler(looper);
    }

    public void start() {
        this.started = true;
    }

    public void add(String key, Runnable work) {
        Check.checkState(this.started);
        this.entries.put(key, work);
        schedule(TIME_UNSET);
    }

    /** Replaces the pending run with one at timeMs, or right away for the unset time. */
    public void schedule(long timeMs) {
        if (this.pending != null) {
            this.handler.removeCallbacks(this.pending);
        }
        this.pending = this::runAll;
        if (timeMs == TIME_UNSET) {
            this.handler.post(this.pending);
        } else {
            // timeMs is an absolute elapsedRealtime time that is turned into a delay. With now at
            // 10000 and timeMs at 10300, the run posts 300 ms later; a time already past gives 0
            // and posts at once.
            this.handler.postDelayed(this.pending, Math.max(0, timeMs - SystemClock.elapsedRealtime()));
        }
    }

    private void runAll() {
        this.pending = null;
        // The values are copied before the loop, so work that adds or removes entries during the
        // run does not break the iteration.
        for (Runnable work : new java.util.ArrayList<>(this.entries.values())) {
            work.run();
        }
    }
}
