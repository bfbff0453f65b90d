/*
 * Holds the state for merging child periods: the children, the callback to tell, and how many
 * children are still preparing.
 */
package unnamed;

import java.util.List;

/**
 * Joins several periods played together: prepared once every child is, with the children's
 * track groups one after another; asks to load more whenever a child does.
 */
public final class MergingPeriod implements LoadingSource {
    public final List<ChildPeriod> children;
    public final Callback callback;
    public int pendingCount;
    public TrackSetArray trackGroups;

    public interface Callback {
        void onPrepared(MergingPeriod period);

        void onContinueLoadingRequested(MergingPeriod period);
    }

    public MergingPeriod(List<ChildPeriod> children, Callback callback) {
        this.children = children;
        this.callback = callback;
        // Every child starts as pending, so an empty list begins with nothing to wait for.
        this.pendingCount = children.size();
    }
}
