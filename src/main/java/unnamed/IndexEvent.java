/*
 * Carries an item index from a request.
 */
package unnamed;

/** Asks for the item at index. */
public final class IndexEvent {
    public final int index;

    public IndexEvent(int index) {
        this.index = index;
    }
}
