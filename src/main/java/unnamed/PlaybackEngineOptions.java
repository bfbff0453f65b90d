/*
 * Gathers a Context with engine defaults: a new config, clock and bandwidth meter, tunneling off,
 * no sources, and no release timeout set.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/** What a PlaybackEngine is built from. releaseTimeoutMs is -9223372036854775807 when unset. */
public final class PlaybackEngineOptions {
    public final Context context;
    public PlaybackConfig config = new PlaybackConfig();
    public boolean tunneling;
    public PlaybackClock clock = new PlaybackClock();
    /**
     * Long.MIN_VALUE + 1, the value media3 uses for an unset time (C.TIME_UNSET).
     */
    public long releaseTimeoutMs = -9223372036854775807L;
    public BandwidthEstimator bandwidthMeter = new BandwidthEstimator();
    public List sources = java.util.Collections.emptyList();

    public PlaybackEngineOptions(Context context) {
        this.context = context;
    }
}
