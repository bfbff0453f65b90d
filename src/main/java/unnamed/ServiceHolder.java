/*
 * Created once when the class loads; the private constructor stops instances.
 */
package unnamed;

/** Holds the one ServiceState of the app. */
public final class ServiceHolder {

    public static final ServiceState instance = new ServiceState();

    private ServiceHolder() {
    }
}
