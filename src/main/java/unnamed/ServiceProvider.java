/*
 * A single factory method for the main thread's HandlerDispatcher.
 */
package unnamed;

/** Makes the main thread's dispatcher (a service the coroutine library loads). */
public interface ServiceProvider {
    HandlerDispatcher createDispatcher();
}
