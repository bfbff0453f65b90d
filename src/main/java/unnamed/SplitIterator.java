/*
 * Iterates over the pieces of a text cut at matcher characters or at a separator string, working
 * out one piece ahead. hasNext computes and caches the next piece, next hands it out and clears
 * the cache, and done stops further work once the text is used up. The piece limit comes from the
 * splitter's state when the iterator is built; once only one piece remains allowed, the rest of
 * the text is returned whole.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Splits a text at every character the matcher accepts, or at every occurrence of a separator
 * string. The splitter is the DanmakuPanel that asked; its state is the most pieces to give, the
 * last taking the rest.
 */
public final class SplitIterator implements Iterator<String> {
    public final DanmakuPanel splitter;
    public final CharSequence text;
    public final CharMatcherIs matcher;
    public final String separator;
    public int offset;
    public int limit;
    private String next;
    private boolean done;

    public SplitIterator(DanmakuPanel splitter, CharSequence text, CharMatcherIs matcher, int offset) {
        this(splitter, text, matcher, null, offset);
    }

    public SplitIterator(DanmakuPanel splitter, CharSequence text, String separator) {
        this(splitter, text, null, separator, 0);
    }

    private SplitIterator(DanmakuPanel splitter, CharSequence text, CharMatcherIs matcher, String separator, int offset) {
        this.splitter = splitter;
        this.text = text;
        this.matcher = matcher;
        this.separator = separator;
        this.offset = offset;
        // The limit is copied once here, so changing splitter.state later does not affect an
        // iterator that already exists.
        this.limit = splitter.state;
    }

    @Override
    public boolean hasNext() {
        // Calling hasNext several times computes the piece only once; done keeps an exhausted
        // iterator from scanning again.
        if (next == null && !done) {
            next = computeNext();
        }
        return next != null;
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String result = next;
        next = null;
        return result;
    }

    private String computeNext() {
        // The offset passes the length only after the last piece: for "a,b" with "," the pieces
        // are "a" (offset becomes 2) and "b" (offset becomes 4), and then 4 > 3 ends the
        // iteration.
        if (offset > text.length()) {
            done = true;
            return null;
        }
        int start = offset;
        // With a limit of 1 no search is made, so the rest is one piece: limit 2 on "a,b,c" gives
        // "a" and then "b,c".
        int end = limit == 1 ? -1 : separatorAt(start);
        if (end < 0) {
            // Moving one past the end makes the next call stop. A trailing separator still gives
            // an empty last piece: "a," yields "a" and then "".
            offset = text.length() + 1;
            return text.subSequence(start, text.length()).toString();
        }
        // Skips the separator itself: one character for a matcher hit, or the separator string's
        // length.
        offset = end + (separator == null ? 1 : separator.length());
        // Integer.MAX_VALUE means no limit and is never counted down.
        if (limit != Integer.MAX_VALUE) {
            limit--;
        }
        return text.subSequence(start, end).toString();
    }

    // Where the next separator starts at or after from, -1 when there is none.
    private int separatorAt(int from) {
        if (separator != null) {
            return text.toString().indexOf(separator, from);
        }
        for (int i = from; i < text.length(); i++) {
            if (matcher.matches(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }
}
