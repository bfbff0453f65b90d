/*
 * Picks, once during class initialization, the FlowFactory stored in mainDispatcher. It uses the
 * default dispatchers unless the system property kotlinx.coroutines.main.delay parses as true and
 * MainDispatcherLoader supplies a dispatcher.
 */
package unnamed;

public abstract class MainDispatchers {
    public static final FlowFactory mainDispatcher;

    static {
        int option = CoroutinesVersion.value;
        String systemProp = null;
        try {
            systemProp = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        FlowFactory selected = null;
        // the main dispatcher is only taken when the property is set to "true"
        if (systemProp != null ? !Boolean.parseBoolean(systemProp) : true) {
            selected = DefaultDispatchers.INSTANCE;
        } else {
            CoroutineDispatcherBase scheduler = DefaultDispatcherHolder.a;
            HandlerDispatcher dispatcher = MainDispatcherLoader.a;
            HandlerDispatcher it = dispatcher.j;
            // Without a loaded dispatcher, the default is used instead.
            if (dispatcher != null) {
                selected = dispatcher;
            } else {
                selected = DefaultDispatchers.INSTANCE;
            }
        }
        mainDispatcher = selected;
    }
}
