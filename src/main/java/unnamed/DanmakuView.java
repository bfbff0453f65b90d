/*
 * Loading: setDataSource clears state, bumps generation and runs a LoadSource on a single
 * background thread, and onTaskFinished tells listener once all required loads are loaded or
 * skipped. Display: attach builds a DanmakuController over the media3 view with the player
 * position as clock, and every config, visibility or seek change goes through resetOutput, which
 * rebuilds a filtered DanmakuSource and reloads the controller at the offset position. generation,
 * samples and the id sets are shared with the load task, and stale generations are ignored.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.Player;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Dns;

/**
 * The danmaku player: loads the danmaku of a URI in the background, merges them in time order
 * and hands them to the overlay (output) in step with the video player. Each setDataSource starts
 * a new generation; results of older ones are dropped.
 */
public final class DanmakuView {
    /**
     * One thread shared by every instance, so loads run one at a time in submission order.
     */
    private static final ExecutorService EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor();

    public final AtomicInteger generation = new AtomicInteger();
    /**
     * Their combined size with skippedIds is compared with requiredLoads to decide completion.
     */
    public final HashSet<Integer> loadedIds = new HashSet<>();
    public final HashSet<Integer> skippedIds = new HashSet<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TimedSample[] samples = new TimedSample[0];
    // Long.MIN_VALUE until the first samples are in.
    public long availableFrom = Long.MIN_VALUE;
    public long deliveredUpTo = Long.MIN_VALUE;
    public long offsetMs;
    public int requiredLoads;
    public Uri pendingUri;
    public LoadSource activeSource;
    public DanmakuSource timeline = new DanmakuSource(new TimedSample[0]);
    public Player player;
    public DanmakuController output;
    public DanmakuCallback listener;
    public Dns dns;
    public DanmakuConfig config = DanmakuConfig.EMPTY;
    public boolean showDanmaku = true;

    // A seek moves the overlay to the new position.
    private final Player.Listener seekListener = new Player.Listener() {
        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            // Only seeks resync the overlay; other discontinuities are left to the running passes.
            if (reason == Player.DISCONTINUITY_REASON_SEEK) syncPlayer(true);
        }
    };

    // Draws on view, timed by player, from where it plays now.
    public void attach(androidx.media3.ui.danmaku.DanmakuView view, Player player) {
        // Detaching first takes the listener off a previous player, so a reattach does not leave
        // it there.
        detach();
        this.player = player;
        this.output = new DanmakuController(view, player::getCurrentPosition);
        // Keeps one minute of upcoming items queued.
        this.output.windowMs = 60000;
        player.addListener(seekListener);
        // Reapplies the current config to the new view, which also restarts display at the
        // player's position.
        setConfig(config);
    }

    // The overlay is gone (its screen closed); loading goes on without drawing.
    public void detach() {
        if (output != null) output.stop();
        if (player != null) player.removeListener(seekListener);
        this.output = null;
    }

    public void setDns(Dns dns) {
        this.dns = dns;
    }

    public void setConfig(DanmakuConfig config) {
        // null becomes EMPTY, so later code reads config without null checks.
        this.config = config == null ? DanmakuConfig.EMPTY : config;
        this.offsetMs = this.config.offsetMs;
        if (output != null && output.view != null) {
            // Speed is the time an item takes to cross; size and opacity are the text's.
            if (this.config.durationMs > 0) output.view.durationMs = this.config.durationMs;
            // textSize falls back to 22 when not positive before being passed through the view's
            // p.
            output.view.textSize = output.view.p(this.config.textSize > 0 ? this.config.textSize : 22);
            output.view.setAlpha(this.config.alpha);
        }
        syncPlayer(true);
    }

    public void setShowDanmaku(boolean show) {
        this.showDanmaku = show;
        syncPlayer(true);
    }

    // Starts loading the danmaku at uri; the previous load is dropped.
    public void setDataSource(Uri uri) {
        // The new generation travels with the LoadSource so results of earlier loads can be told
        // apart.
        int next = clear();
        this.pendingUri = uri;
        // One load step must be loaded or skipped before onTaskFinished reports.
        this.requiredLoads = 1;
        this.activeSource = new LoadSource(this, next, 0, uri);
        EXECUTOR.execute(this.activeSource);
    }

    public void release() {
        clear();
        this.pendingUri = null;
    }

    private int clear() {
        int next = generation.incrementAndGet();
        // Cancels the running load; anything it still delivers also fails the generation check.
        if (activeSource != null) activeSource.cancel();
        activeSource = null;
        loadedIds.clear();
        skippedIds.clear();
        samples = new TimedSample[0];
        availableFrom = Long.MIN_VALUE;
        deliveredUpTo = Long.MIN_VALUE;
        if (output != null) output.stop();
        return next;
    }

    // Called on the main thread once a load step of this generation is done without completing.
    public void onTaskFinished(int generation) {
        if (generation != this.generation.get()) return;
        // Reports once: pendingUri is nulled afterwards, so later steps of the same generation
        // call nothing.
        if (loadedIds.size() + skippedIds.size() >= requiredLoads && pendingUri != null) {
            if (listener != null) listener.onSamplesLoaded(pendingUri, samples.length);
            pendingUri = null;
            activeSource = null;
        }
    }

    // Restarts the overlay at the player's position with everything loaded so far.
    public void syncPlayer(boolean clear) {
        resetOutput(clear, player == null ? 0 : player.getCurrentPosition());
    }

    public void resetOutput(boolean clear, long positionMs) {
        // availableFrom latches the first sample's time once; only clear resets it.
        if (samples.length > 0 && availableFrom == Long.MIN_VALUE) availableFrom = samples[0].time;
        if (output == null) return;
        if (clear) output.stop();
        // Hidden or disabled danmaku leave the overlay stopped and empty.
        if (!showDanmaku || !config.enabled) return;
        ArrayList<TimedSample> shown = new ArrayList<>();
        // Non-danmaku samples always pass; danmaku items pass only when config.shows accepts them.
        for (TimedSample sample : samples) if (!(sample instanceof DanmakuItem) || config.shows((DanmakuItem) sample)) shown.add(sample);
        DanmakuSource source = new DanmakuSource(shown.toArray(new TimedSample[0]));
        // The overlay's clock is the player's position moved by the user's offset.
        source.startTime = timeline.startTime - offsetMs;
        // Example: position 30000, timeline.startTime 0 and offsetMs 2000 give 32000; the source's
        // startTime of -2000 makes the controller's now the player position plus 2000 too.
        deliveredUpTo = positionMs - timeline.startTime + offsetMs;
        output.load(source, deliveredUpTo);
    }

    // The samples of batch with from <= time <= upTo that the settings let through.
    public List collectReady(TimedSample[] batch, long from, long upTo) {
        ArrayList<TimedSample> ready = new ArrayList<>();
        // Hidden danmaku gives an empty list whatever the range.
        if (!showDanmaku) return ready;
        for (TimedSample sample : batch) {
            // Both bounds are inclusive.
            if (sample.time < from || sample.time > upTo) continue;
            if (sample instanceof DanmakuItem && !config.shows((DanmakuItem) sample)) continue;
            ready.add(sample);
        }
        return ready;
    }
}
