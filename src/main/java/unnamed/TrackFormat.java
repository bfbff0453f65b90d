/*
 * Wraps one MediaTrackFormat, held as given in a final field.
 */
package unnamed;

/**
 * A track's format as its stream properties give it, before the pixel aspect ratio its samples'
 * headers may tell (see FormatUtil.withAspectRatio).
 */
public final class TrackFormat {
    public final MediaTrackFormat format;

    public TrackFormat(MediaTrackFormat format) {
        this.format = format;
    }
}
