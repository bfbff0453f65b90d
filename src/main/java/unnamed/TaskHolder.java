/*
 * A fixed holder of one PendingTask, set when it is created.
 */
package unnamed;

/** Holds a task that a click re-runs (ActionClickListener's default kind posts it again at once). */
public final class TaskHolder {

    public final PendingTask task;

    public TaskHolder(PendingTask task) {
        this.task = task;
    }
}
