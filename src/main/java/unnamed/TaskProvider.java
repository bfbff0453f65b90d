/*
 * A single-method supplier of the Tag that holds a controller.
 */
package unnamed;

/** Gives the tag that a task holds its controller with. */
public interface TaskProvider {
    Tag run();
}
