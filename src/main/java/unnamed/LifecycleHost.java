/*
 * Holds one observer in a public field with no setter; the field is null until assigned.
 */
package unnamed;

/** A host whose observer follows its lifecycle: started and stopped with it. */
public class LifecycleHost {
    public Observer observer;

    /** Watches something while the host is started. */
    public interface Observer {
        void start();

        void stop();
    }
}
