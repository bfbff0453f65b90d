/*
 * A Function whose work is chosen by kind. computeIfAbsent calls it only for a missing key, so
 * each keyword gets exactly one list.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * Makes the list kept under a key of SearchGlobals on first use (computeIfAbsent): kind 26 the
 * result listeners of a keyword, 27 what waits for a keyword's search to end, 28 a keyword's
 * results. The lists are read while searches still add to them, so they are copy-on-write.
 * Kind 13 is a formatter instead: a millisecond value as seconds; 6, 7 and 8 finish a collector.
 */
public final class ListFactory implements Function {
    public final int kind;

    public ListFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object key) {
        switch (this.kind) {
            case 6:
                // A collector's finishers: the range set, list and set builders' results.
                return ((RangeSet) key).build();
            case 7:
                return ((Sink) key).build();
            case 8:
                return ((Listener) key).build();
            case 13:
                // The danmaku panel's time sliders: milliseconds shown as seconds.
                return String.format(java.util.Locale.getDefault(), "%.1fs", ((Number) key).floatValue() / 1000.0f);
            case 26:
            case 27:
            case 28:
            default:
                // The key is ignored, and any kind not listed also lands here and gets a new empty
                // list.
                return new CopyOnWriteArrayList<>();
        }
    }
}
