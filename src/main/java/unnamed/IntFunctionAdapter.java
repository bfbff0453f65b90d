/*
 * Adapts an int function so it can be used as a function over boxed numbers.
 */
package unnamed;

import java.util.function.Function;
import java.util.function.IntFunction;

/** Applies an int function to a slider value rounded to a whole number. Kind 0 is the only kind. */
public final class IntFunctionAdapter implements Function<Object, Object> {
    public final IntFunction function;
    public final int kind;

    public IntFunctionAdapter(IntFunction function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        // Rounds to the nearest int with halves going up, so 2.5 gives 3 and 2.4 gives 2; a value
        // that is not a Number throws ClassCastException.
        return function.apply(Math.round(((Number) value).floatValue()));
    }
}
