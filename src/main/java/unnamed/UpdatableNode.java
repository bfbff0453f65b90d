/*
 * Holds one pending computation's cross-thread state in volatile fields, so writes by the
 * completing thread are seen by readers and waiters without a lock; captureCauses is read once,
 * when the class loads.
 */
package unnamed;

public class UpdatableNode {

    /** The outcome once set: the value, or a holder of the failure or cancellation. */
    public volatile Object result;

    // Whether the work has been started, and the threads waiting for the result, newest first.
    public volatile NodeState state;
    public volatile WaiterNode waiters;

    /**
     * Whether cancellations record a cause with the canceller's stack, switched on by the system
     * property guava.concurrent.generate_cancellation_cause.
     */
    public static final boolean captureCauses =
        Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));
}
