/*
 * Restates ListenerCallback's invoke, so every ListenerEvent is also a ListenerCallback.
 */
package unnamed;

/**
 * An event sent to one listener of a listener set; the implementation casts the listener to the
 * type it serves.
 */
public interface ListenerEvent extends ListenerCallback {
    @Override
    void invoke(Object listener);
}
