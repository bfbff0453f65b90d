/*
 * Holds the rows of a state machine table in a Holder; bits packs eight small values into one row.
 */
package unnamed;

/** A table of a charset state machine, as Holder holds it: rows packed by bits. */
public final class BitTables {
    public final Holder table;

    public BitTables(int[] rows) {
        this.table = new Holder(rows);
    }

    /** Packs eight 4-bit values into one row (Holder.pack). */
    public static int bits(int a, int b, int c, int d, int e, int f, int g, int h) {
        return Holder.pack(a, b, c, d, e, f, g, h);
    }
}
