/*
 * LinkedHashMap from Pattern to a reusable Matcher, whose size bound is chosen by limitIndex: 4
 * for 1, 8192 for 3, 32 for any other value; the eldest entry is dropped once an insert goes past
 * it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MatcherCache extends LinkedHashMap {
    public final int limitIndex;

    /**
     * With accessOrder true, get in cachedMatcher refreshes an entry, so eviction removes the
     * least recently used pattern; with false, the oldest inserted one.
     */
    public MatcherCache(int initialCapacity, float loadFactor, boolean accessOrder, int limit) {
        super(initialCapacity, loadFactor, accessOrder);

        limitIndex = limit;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        switch (limitIndex) {
            case 0:
                return size() > 32;
            case 1:
                return size() > 4;
            case 2:
                return size() > 32;
            case 3:
                return size() > 8192;
            default:
                return size() > 32;
        }
    }

    /**
     * A cached matcher is reset to the new input, so a matcher returned earlier for the same
     * pattern is reset too; callers must be done with it first.
     */
    public static Matcher cachedMatcher(final MatcherCache cache, final String input, final Pattern pattern) {
        Matcher matcher = (Matcher) cache.get(pattern);

        if (matcher == null) {
            matcher = pattern.matcher(input);

            cache.put(pattern, matcher);
        } else {
            matcher.reset(input);
        }

        return matcher;
    }
}
