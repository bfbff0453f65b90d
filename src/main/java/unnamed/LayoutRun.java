/*
 * The base class of per-axis layout runs, with subclasses doing the solving. start and end are
 * created with this run as their owner, so each node can reach back to it, and group stays null
 * until it is set.
 */
package unnamed;

/**
 * Lays out one widget along one axis: its start and end nodes, and the group of runs it is solved
 * with.
 */
public abstract class LayoutRun implements NodeDependency {
    public final LayoutWidget widget;
    public final AnchorNode start = new AnchorNode(this);
    public final AnchorNode end = new AnchorNode(this);
    public Object group;

    public LayoutRun(LayoutWidget widget) {
        this.widget = widget;
    }

    public abstract void apply();

    public abstract void applyToWidget();

    public abstract void clear();

    public abstract boolean supportsWrapComputation();
}
