/*
 * Lists a parser's errors in the order they were found.
 */
package unnamed;

import java.util.ArrayList;

/** The errors a parser keeps, in the order met; the int is the room it starts with. */
public final class Cache extends ArrayList {
    public Cache(int initialCapacity) {
        super(initialCapacity);
    }
}
