/*
 * Forwards each sample callback to two listeners with the same arguments, the primary first and
 * then the secondary tracker.
 */
package unnamed;

import android.media.MediaFormat;

public final class DualFormatListener implements FrameMetadataListener
{
    public final FrameMetadataTracker secondary;
    public final FrameMetadataListener primary;
    
    public DualFormatListener(final FrameMetadataTracker secondary, final FrameMetadataListener primary) {
        this.secondary = secondary;
        this.primary = primary;
    }
    
    @Override
    public final void onSample(final long n, final long n2, final MediaTrackFormat trackFormat, final MediaFormat mediaFormat3) {
        // Order matters: if the primary throws, the secondary never sees this sample.
        this.primary.onSample(n, n2, trackFormat, mediaFormat3);
        this.secondary.onSample(n, n2, trackFormat, mediaFormat3);
    }
}
