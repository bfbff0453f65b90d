/*
 * Describes what one load fetched, so load events can report it; the values are fixed once built.
 */
package unnamed;

/**
 * What a load was for: data type, track type and format, why the track was selected, and the
 * media time span in milliseconds (C.TIME_UNSET when unknown).
 */
public final class MediaLoadData {
    public final int dataType;
    public final int trackType;
    public final Object trackFormat;
    public final int selectionReason;
    public final Object trackSelectionData;
    public final long mediaStartTimeMs;
    public final long mediaEndTimeMs;

    public MediaLoadData(int dataType, int trackType, MediaTrackFormat trackFormat, int selectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs) {
        this.dataType = dataType;
        this.trackType = trackType;
        // Stored as Object, so readers must cast it back to MediaTrackFormat.
        this.trackFormat = trackFormat;
        this.selectionReason = selectionReason;
        this.trackSelectionData = trackSelectionData;
        // Start and end are in milliseconds, not microseconds.
        this.mediaStartTimeMs = mediaStartTimeMs;
        this.mediaEndTimeMs = mediaEndTimeMs;
    }
}
