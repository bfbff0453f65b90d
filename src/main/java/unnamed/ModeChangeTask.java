/*
 * A deferred runnable that redraws every row of a VodHomeAdapter after a mode switch, unless the
 * switch is stale or changed nothing.
 */
package unnamed;

/**
 * Applies a site-list mode switch (kind 2) after VodHomeAdapter.setSelectedMode has stored it:
 * the rows redraw their checkboxes for the new mode, through the partial bind.
 */
public final class ModeChangeTask implements Runnable {

    public final VodHomeAdapter adapter;
    public final int previousMode;
    public final int mode;
    public final int kind;

    public ModeChangeTask(VodHomeAdapter adapter, int previousMode, int mode, int kind) {
        this.adapter = adapter;
        this.previousMode = previousMode;
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A later switch may already have replaced this one.
        if (adapter.selected != mode || previousMode == mode) return;
        // The lock payload sends every row to the partial bind. For example, a switch from 0 to 2
        // with selected still 2 refreshes all rows, but if selected is 1 by then, nothing happens.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), VodHomeAdapter.lock);
    }
}
