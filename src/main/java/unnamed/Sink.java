/*
 * accept forwards to add, so forEach can fill the builder. build copies just the first size
 * elements, so later adds never change a built list, and an empty builder gives the shared EMPTY.
 */
package unnamed;

import java.util.Arrays;
import java.util.function.Consumer;

/** Builds an immutable list; accepting a value adds it. */
public final class Sink extends ArrayBuilder implements Consumer<Object> {

    @Override
    public Sink add(Object element) {
        super.add(element);
        return this;
    }

    @Override
    public void accept(Object element) {
        add(element);
    }

    public ImmutableObjectArrayList build() {
        return size == 0 ? ImmutableObjectArrayList.EMPTY : new ImmutableObjectArrayList(Arrays.copyOf(contents, size), size);
    }
}
