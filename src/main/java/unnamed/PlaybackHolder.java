package unnamed;

import java.util.ArrayList;

/**
 * Ties one wrapped media source to the reference count, removal flag and pending list used by its
 * owner.
 */
public final class PlaybackHolder implements SourceHolder {

    public final MediaSourceWrapper mediaSource;
    public int refCount;
    public boolean removed;
    public final Object lock;
    public final ArrayList pending;

    public PlaybackHolder(ContextOwner owner, boolean useLazyPreparation) {
        mediaSource = new MediaSourceWrapper(owner, useLazyPreparation);
        pending = new ArrayList();
        lock = new Object();
    }

    @Override
    public final Object getLock() {
        // A new object per holder, so each holder's lock is distinct.
        return lock;
    }

    @Override
    public final Timeline getTimeline() {
        return mediaSource.timeline;
    }
}
