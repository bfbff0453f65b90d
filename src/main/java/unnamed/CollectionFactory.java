/*
 * Every get returns a new, empty ArrayList whatever the kind, so each stream is gathered into its
 * own list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Supplier;

/** Makes the collection a stream is gathered in: kind 10 a new ArrayList (the live config's lives). */
public final class CollectionFactory implements Supplier<ArrayList<Object>> {
    public final int kind;

    public CollectionFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public ArrayList<Object> get() {
        return new ArrayList<>();
    }
}
