/*
 * Holds state for attaching a saved-state restorer to a lifecycle owner. attach() must run while
 * the owner is still INITIALIZED and only once; it invokes the callback and registers a
 * RestoreObserver. Each constructor fills a different set of fields.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.UUID;

public final class SavedStateAttacher {
    public boolean attached;
    public Cloneable registryHolder;
    public Object lifecycleOwner;
    public Object callback;
    public boolean restorable;
    public Object stateStore;
    public Serializable savedData;
    public boolean enabled;

    public void attach() {
        // Any call after the initialization stage fails with an illegal-state error.
        if (((StateRegistryOwner) lifecycleOwner).getLifecycle().getCurrentState() != Lifecycle.State.INITIALIZED) {
            ThrowHelper.failIllegalState("Restarter must be created only during owner's initialization stage");
            return;
        }
        // attached prevents a second observer from being registered.
        if (!attached) {
            ((Action) callback).invoke();
            ((StateRegistryOwner) lifecycleOwner).getLifecycle().addObserver(new RestoreObserver(this));
            attached = true;
            return;
        }
        ThrowHelper.failIllegalState("SavedStateRegistry was already attached.");
    }

    public SavedStateAttacher(UUID uuid) {
        this();
        this.lifecycleOwner = uuid;
    }

    /**
     * Sets the callback, a FixedArray(6) store and an empty insertion-ordered map, and turns
     * enabled on.
     */
    public SavedStateAttacher(StateRegistryOwner lifecycleOwner, Action callback) {
        super();
        this.lifecycleOwner = lifecycleOwner;
        this.callback = callback;
        this.stateStore = new FixedArray(6);
        savedData = new LinkedHashMap();
        enabled = true;
    }

    /**
     * Starts with an empty state and an empty list, and marks the instance restorable.
     */
    public SavedStateAttacher() {
        super();
        stateStore = EmptyState.INSTANCE;
        restorable = true;
        SharedList empty = SharedLists.EMPTY;
        savedData = ImmutableObjectArrayList.EMPTY;
    }

    /**
     * Leaves every field at its default: null references and false flags.
     */
    public SavedStateAttacher(int ignored) {
    }
}
