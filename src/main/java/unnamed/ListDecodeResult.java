/*
 * Wraps the decoded items as a DecodeResult, holding the ItemList as given.
 */
package unnamed;

/** A decode result that is the list of every item decoded, in order. */
public final class ListDecodeResult implements DecodeResult {
    public final ItemList items;

    public ListDecodeResult(ItemList items) {
        this.items = items;
    }
}
