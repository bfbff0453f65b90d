/*
 * A stream filter chosen by kind; every kind other than 18 keeps non-blank text.
 */
package unnamed;

import java.util.function.Predicate;

/**
 * String tests used in streams, by kind: 18 keeps parts of at least two characters (a usable
 * search word); 19 keeps non-blank parts.
 */
public final class MultiPredicate implements Predicate<Object> {

    public final int kind;

    public MultiPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        // The text is trimmed first, so " a " has length 1 and fails kind 18; a null value counts
        // as empty.
        String text = value == null ? "" : value.toString().trim();
        if (kind == 18) return text.length() >= 2;
        return !text.isEmpty();
    }
}
