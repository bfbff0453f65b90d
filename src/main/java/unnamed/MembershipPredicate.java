/*
 * Tests each value by whether the held collection contains it, so a stream filter keeps exactly
 * the collection's members.
 */
package unnamed;

import java.util.Collection;
import java.util.function.Predicate;

/**
 * Kind 1: true for the values the collection holds (e.g. the favourite titles).
 */
public final class MembershipPredicate implements Predicate {
    public final int kind;
    public final Collection collection;

    public MembershipPredicate(int kind, Collection collection) {
        this.kind = kind;
        this.collection = collection;
    }

    @Override
    public boolean test(Object o) {
        // Equality, null handling and speed all follow the collection's own contains.
        return collection.contains(o);
    }
}
