/*
 * Creates the main dispatcher once, when the class loads, from the first registered provider; with
 * no provider, class initialization fails.
 */
package unnamed;

/** Loads the main dispatcher: a comes from the first service provider. */
public final class MainDispatcherLoader {
    public static final HandlerDispatcher a = ((ServiceProvider) ServiceRegistry.providers.get(0)).createDispatcher();

    private MainDispatcherLoader() {
    }
}
