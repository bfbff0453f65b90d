/*
 * A callback that delivers one event to a listener.
 */
package unnamed;

/** An event sent to a listener together with the set of event flags that fired at once. */
public interface FlagsEvent {
    void dispatch(Object listener, Data flags);
}
