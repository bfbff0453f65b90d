/*
 * Tests list entries for removal: an entry that isn't a Keep never matches. A Keep matches if it
 * is the very same object or if its key equals this record's key; TextUtils.equals counts two null
 * keys as equal.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.bean.Keep;

import java.util.function.Predicate;

/**
 * Matches the records that are the given favourite, by key, so a removal reaches every list that
 * holds it. The keep screen passes kind 1 and 4 for its records, 2 for a title's copies and 3 for
 * the cached cards; all match the same way.
 */
public final class KeepPredicate implements Predicate<Object> {

    public final Keep keep;
    public final int kind;

    public KeepPredicate(Keep keep, int kind) {
        this.keep = keep;
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        return item instanceof Keep && (item == keep || TextUtils.equals(((Keep) item).getKey(), keep.getKey()));
    }
}
