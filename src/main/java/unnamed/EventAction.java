package unnamed;

/** One listener call, run on each listener of a set (see ActionCallback2). */
public interface EventAction {
    void invoke(Object listener);
}
