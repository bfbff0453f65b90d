/*
 * Declares a task type that adds nothing to its base task.
 */
package unnamed;

public final class EmptyLayout extends BaseTask
{
}
