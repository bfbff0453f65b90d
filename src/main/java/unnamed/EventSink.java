/*
 * Event consumer: accepts filters an Event, and dispatch receives an int type with its data.
 */
package unnamed;

public interface EventSink {
    boolean accepts(Event event);

    void dispatch(int eventType, Object data);
}
