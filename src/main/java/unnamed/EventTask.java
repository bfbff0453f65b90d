/*
 * A Runnable that, when run, hands the stored listener to the stored callback; all of its state is
 * fixed at construction.
 */
package unnamed;

/** Delivers one event to one listener, on the listener's handler. Kind 22 is the only kind. */
public final class EventTask implements Runnable {
    public final ListenerCallback callback;
    public final Object listener;
    public final int kind;

    public EventTask(ListenerCallback callback, Object listener, int kind) {
        this.callback = callback;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        callback.invoke(listener);
    }
}
