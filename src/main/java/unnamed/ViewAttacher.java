/*
 * A single interface covering several view-side roles. A caller uses only the methods of the role
 * it plays: cue lookup by time, view replacement, load-failure notice and tree-walk enter/leave.
 */
package unnamed;

import java.util.List;

/**
 * The non-media roles of a MultiHolder: a subtitle's timed cues, a placeholder view that another
 * view replaces, a view hidden when its load fails, and a markup writer walking a node tree.
 */
public interface ViewAttacher {

    /** Time of event index (sorted start and end times), in microseconds. */
    long getTimeUs(int index);

    /** Index of the first event at or after timeUs, or -1. */
    int indexOf(long timeUs);

    /** The cues showing at timeUs. */
    List getCues(long timeUs);

    /** Puts view in place of the placeholder. */
    void replaceView(Object view);

    /**
     * Called when a view's load fails.
     */
    void onError(Throwable error);

    /** Entering a node of the tree being written. */
    void selectAtPositionFromTarget(TreeNode node, int depth);

    /** Leaving a node of the tree being written. */
    void bindItem(TreeNode node, int depth);
}
