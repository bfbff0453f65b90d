package unnamed;

import androidx.lifecycle.LifecycleRegistry;

/**
 * The lifecycle of an ObservedOwner that the owner moves itself, by handing it events; observers
 * added to it follow.
 */
public class ProxyObserver extends LifecycleRegistry {

    public ProxyObserver(ObservedOwner owner) {
        super(owner);
    }

    /**
     * Converts the app's own event type with toEvent and passes it to the registry, which moves
     * the state and notifies observers.
     */
    public void handleLifecycleEvent(LifecycleEvent event) {
        handleLifecycleEvent(event.toEvent());
    }
}
