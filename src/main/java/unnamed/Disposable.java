package unnamed;

/** A parent's link to a child task: the child's failure is offered to the parent. */
public interface Disposable {
    /** True when the parent handled the child's cancellation. */
    boolean childCancelled(Throwable cause);
}
