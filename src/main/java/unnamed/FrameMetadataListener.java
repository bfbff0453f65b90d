/*
 * One callback per frame, which gets the codec's MediaFormat alongside the track's format.
 */
package unnamed;

import android.media.MediaFormat;

/** Told of each video frame about to be shown: its presentation and release times and formats. */
public interface FrameMetadataListener {
    void onSample(long presentationTimeUs, long releaseTimeNs, MediaTrackFormat format, MediaFormat mediaFormat);
}
