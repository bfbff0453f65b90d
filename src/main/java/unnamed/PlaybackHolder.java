/*
 * Holds one media source wrapped in a MaskingMediaSource, built with the given lazy-preparation
 * flag, and serves its timeline and a per-holder lock through SourceHolder. The reference count,
 * removed flag and pending list start at 0, false and empty, and callers manage them.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MaskingMediaSource;
import androidx.media3.exoplayer.source.MediaSource;

import java.util.ArrayList;

public final class PlaybackHolder implements SourceHolder {

    public final MaskingMediaSource mediaSource;
    public int refCount;
    public boolean removed;
    public final Object lock;
    public final ArrayList pending;

    public PlaybackHolder(MediaSource owner, boolean useLazyPreparation) {
        mediaSource = new MaskingMediaSource(owner, useLazyPreparation);
        pending = new ArrayList();
        lock = new Object();
    }

    @Override
    public final Object getLock() {
        return lock;
    }

    @Override
    public final Timeline getTimeline() {
        return mediaSource.getTimeline();
    }
}
