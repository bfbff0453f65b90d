/*
 * Subclasses own their threads and must stop them in close.
 */
package unnamed;

/** A dispatcher that runs work on threads of its own, which close stops. */
public abstract class ExecutorDispatcher extends CoroutineDispatcherBase {
    public abstract void close();
}
