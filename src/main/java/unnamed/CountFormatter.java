/*
 * Ignores its kind field and returns String.valueOf, so 42 becomes "42" and -3 becomes "-3".
 */
package unnamed;

import java.util.function.IntFunction;

/** Shows a count as a plain number. Kind 0 is the only kind. */
public final class CountFormatter implements IntFunction<String> {
    public final int kind;

    public CountFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String apply(int value) {
        return String.valueOf(value);
    }
}
