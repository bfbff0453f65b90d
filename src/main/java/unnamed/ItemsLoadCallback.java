/*
 * Keeps a reference to the object whose queue the artwork loads fill, typed only as Object.
 */
package unnamed;

/**
 * What waits for the queue's artwork loads: the session owner whose queue they fill.
 */
public final class ItemsLoadCallback {
    public final Object target;

    public ItemsLoadCallback(Object target) {
        this.target = target;
    }
}
