/*
 * A static final reference to the DefaultDispatcher instance, fixed when the class loads.
 */
package unnamed;

/** Holds the default dispatcher: a is the shared pool (DefaultDispatcher). */
public final class DefaultDispatcherHolder {
    public static final CoroutineDispatcherBase a = DefaultDispatcher.INSTANCE;

    private DefaultDispatcherHolder() {
    }
}
