package unnamed;

/** A child's link to its parent: the parent is told when the child is cancelled. */
public interface ChildLink {
    /** True when the parent handled the cancellation. */
    boolean handleCancel(Throwable cause);
}
