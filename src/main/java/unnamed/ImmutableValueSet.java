/*
 * Wraps a Guava ImmutableSet as a plain AbstractSet; the set stays unchanged because add is not
 * overridden and AbstractSet refuses it.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

/** An unmodifiable set of values in the order first given; repeats are kept once (see AllowedIds). */
public final class ImmutableValueSet extends AbstractSet {
    public final ImmutableSet values;

    public ImmutableValueSet(ImmutableSet values) {
        this.values = values;
    }

    /** Six values, then any others. */
    public static ImmutableValueSet of(Object e1, Object e2, Object e3, Object e4, Object e5, Object e6, Object... others) {
        // Guava's builder keeps the first occurrence of a repeat and rejects null elements.
        return new ImmutableValueSet(ImmutableSet.builder().add(e1, e2, e3, e4, e5, e6).add(others).build());
    }

    /** The first n of the given values. */
    public static ImmutableValueSet construct(int n, Object... elements) {
        // n must be between 0 and the number of elements given, or subList throws; n = 0 gives an
        // empty set.
        return new ImmutableValueSet(ImmutableSet.copyOf(Arrays.asList(elements).subList(0, n)));
    }

    @Override
    public Iterator iterator() {
        // Guava's iterator does not support remove.
        return this.values.iterator();
    }

    @Override
    public int size() {
        return this.values.size();
    }
}
