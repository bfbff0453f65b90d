/*
 * Holds one audio output sink's mutable state as public fields that other code reads and writes.
 * The only state shared across sinks is the atomic pending-release counter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An audio output that plays through a platform audio track: its configuration, the track, the
 * listener its events go to, and the state its stream callbacks read and set.
 */
public class AudioOutputSink {
    /** Tracks being released on other threads, across all sinks. */
    public static final AtomicInteger pendingReleaseCount = new AtomicInteger();

    public StreamCallback activeCallback;
    public SinkListener listener;
    public OutputConfig config;
    public TrackWrapper trackWrapper;
    public long lastFeedElapsedRealtimeMs;
    public boolean bufferEventsEnabled;
    public boolean pendingStop;
    public boolean stopConfirmed;
}
