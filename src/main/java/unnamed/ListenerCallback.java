/*
 * It has a single method, so a lambda or method reference can implement it.
 */
package unnamed;

/** An event handed to each listener in turn; the event casts the listener to what it serves. */
public interface ListenerCallback {
    void invoke(Object listener);
}
