/*
 * Narrows Function to Object in and out, so one lambda fits both types.
 */
package unnamed;

import java.util.function.Function;

/**
 * A function from one value to another; also usable as a java.util.function.Function.
 */
public interface ValueFunction extends Function<Object, Object> {
    @Override
    Object apply(Object value);
}
