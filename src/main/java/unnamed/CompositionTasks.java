/*
 * Static registries shared across the app; notifyIdle runs each idle listener in turn.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The animation loads in progress, by cache key, and the listeners told once none is left.
 */
public final class CompositionTasks {
    public static final HashMap taskCache = new HashMap();
    public static final ArrayList<Runnable> idleListeners = new ArrayList<>();

    private CompositionTasks() {
    }

    public static void notifyIdle() {
        // Looping over a copy lets a listener add or remove listeners during the loop without a
        // ConcurrentModificationException.
        for (Runnable listener : new ArrayList<>(idleListeners)) {
            listener.run();
        }
    }
}
