/*
 * Holds the single SharedList instance; the class itself cannot be instantiated.
 */
package unnamed;

/**
 * The shared empty list.
 */
public final class SharedLists {
    public static final SharedList EMPTY = new SharedList();

    private SharedLists() {
    }
}
