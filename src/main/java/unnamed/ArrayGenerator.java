/*
 * Supplies arrays to Stream.toArray. apply always makes a String[] of the asked size, whatever
 * kind holds.
 */
package unnamed;

import java.util.function.IntFunction;

/** Array makers for Stream.toArray, by kind: 1 a String[]. */
public final class ArrayGenerator implements IntFunction<Object[]> {

    public final int kind;

    public ArrayGenerator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object[] apply(int size) {
        return new String[size];
    }
}
