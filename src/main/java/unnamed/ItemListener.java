/*
 * An empty default lets implementers ignore the callback.
 */
package unnamed;

/** Told when the list of playable items changed; index is the item the change is about. */
public interface ItemListener {
    default void onItemListChanged(Integer index, ItemList items) {
    }
}
