package unnamed;

/** The loaded main dispatcher under its short name: a comes from the first service provider. */
public final class ul1 {
    public static final HandlerDispatcher a = ((ServiceProvider) ServiceRegistry.providers.get(0)).createDispatcher();

    private ul1() {
    }
}
