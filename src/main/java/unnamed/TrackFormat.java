package unnamed;

/**
 * A track's format as its stream properties give it, before the pixel aspect ratio its samples'
 * headers may tell (see FormatUtil.withAspectRatio).
 */
public final class TrackFormat {
    public final MediaFormat2 format;

    public TrackFormat(MediaFormat2 format) {
        this.format = format;
    }
}
