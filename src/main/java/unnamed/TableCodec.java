/*
 * Codec subclass that adds no behavior of its own. It passes every constructor argument unchanged
 * to BaseCodec and publishes three static int tables: two built from rows packed by
 * BitTables.bits, and one of plain ints.
 */
package unnamed;

public final class TableCodec extends BaseCodec {

    /**
     * Thirty-two rows, each made from exactly eight small values packed into one int by
     * BitTables.bits. Changing any argument changes that row's packed int, and the order of the
     * rows is part of the data.
     */
    public static final int[] bitTableA = {
            BitTables.bits(1, 1, 1, 1, 1, 1, 1, 1),
            BitTables.bits(1, 1, 1, 1, 1, 1, 0, 0),
            BitTables.bits(1, 1, 1, 1, 1, 1, 1, 1),
            BitTables.bits(1, 1, 1, 0, 1, 1, 1, 1),
            BitTables.bits(1, 1, 1, 1, 1, 1, 1, 1),
            BitTables.bits(1, 1, 1, 1, 1, 1, 1, 1),
            BitTables.bits(1, 1, 1, 1, 1, 1, 1, 1),
            BitTables.bits(1, 1, 1, 1, 1, 1, 1, 1),
            BitTables.bits(1, 1, 1, 1, 1, 1, 1, 1),
            BitTables.bits(1, 1, 1, 1, 1, 1, 1, 1),
            BitTables.bits(1, 1, 1, 1, 1, 1, 1, 1),
            BitTables.bits(1, 1, 1, 1, 1, 1, 1, 1),
            BitTables.bits(1, 1, 1, 1, 1, 1, 1, 1),
            BitTables.bits(1, 1, 1, 1, 1, 1, 1, 1),
            BitTables.bits(1, 1, 1, 1, 1, 1, 1, 1),
            BitTables.bits(1, 1, 1, 1, 1, 1, 1, 1),
            BitTables.bits(0, 0, 0, 0, 0, 0, 0, 0),
            BitTables.bits(0, 0, 0, 0, 0, 0, 0, 0),
            BitTables.bits(0, 0, 0, 0, 0, 0, 0, 0),
            BitTables.bits(0, 0, 0, 0, 0, 0, 0, 0),
            BitTables.bits(0, 2, 2, 2, 2, 2, 2, 2),
            BitTables.bits(2, 2, 2, 2, 2, 3, 3, 3),
            BitTables.bits(2, 2, 2, 2, 2, 2, 2, 2),
            BitTables.bits(2, 2, 2, 2, 2, 2, 2, 2),
            BitTables.bits(2, 2, 2, 2, 2, 2, 2, 2),
            BitTables.bits(2, 3, 2, 2, 2, 2, 2, 2),
            BitTables.bits(2, 2, 2, 2, 2, 2, 2, 2),
            BitTables.bits(2, 2, 2, 2, 2, 2, 2, 2),
            BitTables.bits(2, 2, 2, 2, 2, 2, 2, 2),
            BitTables.bits(2, 2, 2, 2, 2, 2, 2, 2),
            BitTables.bits(2, 2, 2, 2, 2, 2, 2, 2),
            BitTables.bits(2, 2, 2, 2, 2, 2, 2, 0)
    };
    /**
     * Two rows packed the same way as bitTableA, eight values each.
     */
    public static final int[] bitTableB = {
            BitTables.bits(1, 0, 3, 1, 1, 1, 1, 1),
            BitTables.bits(2, 2, 2, 2, 1, 1, 0, 0)
    };
    /**
     * Four plain, unpacked int values.
     */
    public static final int[] tableOffsets = {0, 1, 2, 0};

    /** Packs eight 4-bit values into one table row, as Holder.pack does. */
    public static int pack(int a, int b, int c, int d, int e, int f, int g, int h) {
        return Holder.pack(a, b, c, d, e, f, g, h);
    }

    public TableCodec(
            BitTables bitTables,
            int bitCount,
            BitTables targetTables,
            int[] metadata,
            String encodedData) {
        // All instance state lives in BaseCodec; this class declares no instance fields.
        super(bitTables, bitCount, targetTables, metadata, encodedData);
    }
}
