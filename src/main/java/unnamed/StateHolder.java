/*
 * Holds the current state object and the listeners that should receive each new one; StateUpdate
 * runs deliver a state to them.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * A state changed by functions on a worker thread; every new state is handed to the listeners
 * on timer's thread.
 */
public final class StateHolder {
    public Object state;
    public final Object timer;
    /**
     * A copy-on-write list, so listeners can be added while a delivery loops over them.
     */
    public final CopyOnWriteArrayList<Consumer<Object>> listeners = new CopyOnWriteArrayList<>();

    public StateHolder(Object state, MessageTimer timer) {
        this.state = state;
        this.timer = timer;
    }
}
