/*
 * Shares no supertype with ListenerCallback, although its one method has the same shape.
 */
package unnamed;

/**
 * An event sent to one listener of a listener set.
 */
public interface ListenerInvoker {

    void invoke(Object listener);
}
