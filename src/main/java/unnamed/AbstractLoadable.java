/*
 * Holds what one load task fetches and for which track: the request spec, a CountingSource wrapped
 * around the upstream source, the track type, format, selection reason and extra data, and the
 * media time span. Each task takes its id from a shared counter when it is built.
 */
package unnamed;

public abstract class AbstractLoadable implements LoadTask {
    public final DataSpec dataSpec;
    public final CountingSource dataSource;
    public final long loadTaskId;
    public final int trackType;
    public final MediaTrackFormat trackFormat;
    public final int trackSelectionReason;
    public final Object trackData;
    public final long startTimeUs;
    public final long endTimeUs;

    public AbstractLoadable(
            UpstreamSource dataSource,
            DataSpec dataSpec,
            int type,
            MediaTrackFormat trackFormat,
            int selectionReason,
            Object trackData,
            long startTimeUs,
            long endTimeUs) {
        // The upstream source is stored only inside a new CountingSource, so every read made
        // through dataSource goes through that wrapper.
        this.dataSource = new CountingSource(dataSource);
        this.dataSpec = dataSpec;
        this.trackType = type;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = selectionReason;
        this.trackData = trackData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // getAndIncrement returns the current value and moves the shared counter on, so two tasks
        // built one after the other get different ids.
        this.loadTaskId = LoadCounter.nextId.getAndIncrement();
    }

}
