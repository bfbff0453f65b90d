/*
 * Sorts positions rather than records: each Integer is an index into keeps, and the two records'
 * create times are compared in reverse.
 */
package unnamed;

import com.tornerix.android.tv.bean.Keep;

import java.util.Comparator;
import java.util.List;

/**
 * Orders indices into a list of favourites (kind 0: the keep screen's title groups) by the
 * record's time of keeping, newest first.
 */
public final class KeepComparator implements Comparator<Integer> {

    public final List keeps;
    public final int kind;

    public KeepComparator(List keeps, int kind) {
        this.keeps = keeps;
        this.kind = kind;
    }

    @Override
    public int compare(Integer a, Integer b) {
        long first = ((Keep) keeps.get(a)).getCreateTime();
        long second = ((Keep) keeps.get(b)).getCreateTime();
        // Arguments are swapped for descending order: first 100 and second 200 give
        // Long.compare(200, 100) > 0, so the older record sorts after the newer.
        return Long.compare(second, first);
    }
}
