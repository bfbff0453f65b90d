/*
 * Keeps every non-null value; test never reads kind, so each kind filters the same way.
 */
package unnamed;

import java.util.function.Predicate;

/**
 * Stream filters by kind: 16 keeps the values that are set (a header name's values, where a null
 * stands for none).
 */
public final class PredicateFilter implements Predicate<Object> {

    public final int kind;

    public PredicateFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        return value != null;
    }
}
