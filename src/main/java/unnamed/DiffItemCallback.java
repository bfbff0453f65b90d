/*
 * Lets an item compare itself with another item, both for identity and for equal content.
 */
package unnamed;

public interface DiffItemCallback {
    boolean isSameContent(Object other);

    boolean isSameItem(Object other);
}
