/*
 * Two untyped slots. One constructor fills value with a presized HashMap, the other with an int
 * table. pack builds the table's entries.
 */
package unnamed;

import java.util.HashMap;

/**
 * Holds one value for its owner; callers cast value (or delegate) to the type they stored.
 */
public final class Holder {
    public Object value;
    public Object delegate;

    /**
     * Type 0 (the only type code in use) holds a new HashMap with room for sizeHint entries before
     * it grows.
     */
    public Holder(byte type, int sizeHint) {
        // Example: sizeHint 12 → 12 / 0.75 = 16, plus 1 gives a capacity of 17, so 12 entries stay
        // under the default 0.75 load factor.
        this.value = new HashMap<>((int) (sizeHint / 0.75f) + 1);
    }

    /**
     * Holds a table of rows packed by {@link #pack}.
     */
    public Holder(int[] table) {
        this.value = table;
    }

    /**
     * Packs eight values of 4 bits each into one int, the first in the lowest bits.
     */
    public static int pack(int a, int b, int c, int d, int e, int f, int g, int h) {
        // Each value must be in 0..15, or it spills into the next slot's bits. An h of 8 or more
        // makes the int negative. Example: pack(1, 2, 0, 0, 0, 0, 0, 0) = 0x21.
        return (h << 28) | (g << 24) | (f << 20) | (e << 16) | (d << 12) | (c << 8) | (b << 4) | a;
    }
}
