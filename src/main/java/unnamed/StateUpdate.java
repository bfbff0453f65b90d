/*
 * Runnable that delivers one state object to every listener of a StateHolder when run.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Kind 1 hands a new state of the holder to its listeners.
 */
public final class StateUpdate implements Runnable {
    public final int kind;
    public final StateHolder holder;
    public final Object state;

    public StateUpdate(StateHolder holder, Object state, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.state = state;
    }

    @Override
    public void run() {
        // Listeners are called in list order on the thread that runs this; a listener that throws
        // stops the rest from being called.
        for (Consumer<Object> listener : this.holder.listeners) {
            listener.accept(this.state);
        }
    }
}
