/*
 * mutable is public and not final, so a list can be frozen after it is built. Every changing
 * method must call ensureMutable, which throws UnsupportedOperationException once mutable is
 * false.
 */
package unnamed;

import java.util.AbstractList;

/** A list that can be made read-only: its changes call ensureMutable first, which fails then. */
public abstract class AbstractObjectList extends AbstractList implements ObjectList {
    public boolean mutable;

    public AbstractObjectList(boolean mutable) {
        this.mutable = mutable;
    }

    public final void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }
}
