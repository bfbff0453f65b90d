/*
 * A Predicate chosen by kind that filters danmaku.
 */
package unnamed;

import com.tornerix.android.tv.bean.Danmaku;

import java.util.function.Predicate;

/**
 * Predicates chosen by kind. Kind 22 keeps danmaku that have an address.
 */
public final class IndexedPredicate implements Predicate {
    public final int kind;

    public IndexedPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object value) {
        switch (kind) {
            default:
                // Every kind reaches the default; values that are not Danmaku are rejected.
                return value instanceof Danmaku && !((Danmaku) value).isEmpty();
        }
    }
}
