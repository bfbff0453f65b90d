/*
 * Builds the engine's starting state from an options object: context, config, clock, tunneling
 * flag and bandwidth meter are copied, a source collection is made from the options' sources with
 * that meter and clock, and position, window index and state start unset.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import java.util.Objects;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PlaybackEngine {
    public static final EngineSentinel sentinel = new EngineSentinel(1);
    public final long releaseTimeoutMs;

    public long pendingPositionUs;
    public int currentWindowIndex;
    public Pair pendingSeek;
    public int playbackState;
    public final Context context;
    public EventDispatchQueue eventDispatcher;
    public final PlaybackConfig config;
    public TrackSelectorState trackSelector;
    public final PlaybackClock clock;
    public final BandwidthEstimator bandwidthMeter;
    public final boolean tunneling;
    public final SourceCollection mediaSource;
    public final CopyOnWriteArraySet listeners;
    public int errorCount;
    public final SparseArray sessionRenderers;

    public PlaybackEngine(final PlaybackEngineOptions options) {
        this.context = options.context;
        this.eventDispatcher = new EventDispatchQueue(5, false);
        // A null config throws here, before the sources are built.
        Objects.requireNonNull(options.config);
        this.config = options.config;
        this.sessionRenderers = new SparseArray();
        // Unused reads of shared constants.
        ConstantSequence sequence = ConstantSequences.EMPTY;
        ConstantMapping mapping = ConstantMapping.EMPTY;
        this.tunneling = options.tunneling;
        this.clock = options.clock;
        long releaseTimeoutMs = options.releaseTimeoutMs;
        if (releaseTimeoutMs == -9223372036854775807L) {
            releaseTimeoutMs = -9223372036854775807L;
        } else {
            releaseTimeoutMs = -releaseTimeoutMs;
        }
        this.releaseTimeoutMs = releaseTimeoutMs;
        this.bandwidthMeter = options.bandwidthMeter;
        this.mediaSource = new SourceCollection(options.sources, this.bandwidthMeter, this.clock);
        // Copy-on-write, so listeners can be added or removed while others are being notified
        // without a concurrent-modification failure.
        this.listeners = new CopyOnWriteArraySet();
        PeriodInfo periodInfo = new PeriodInfo();
        new PeriodInfoHolder(periodInfo);
        // Position takes the same large negative sentinel as an unset release timeout, and the
        // window index starts at -1 before any window is set.
        this.pendingPositionUs = -9223372036854775807L;
        this.currentWindowIndex = -1;
        this.playbackState = 0;
    }

}
