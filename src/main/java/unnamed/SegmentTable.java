/*
 * Table subclass that only forwards its constructor to TableBase and adds a field plus three
 * static lookup tables. Every row in the tables is built with Holder.pack from eight small values.
 */
package unnamed;

public final class SegmentTable extends TableBase {
    /**
     * Maps five positions to rows of groupRows; every entry must stay below groupRows.length,
     * which is 3.
     */
    // Where a table stands for a pair of arrays (SeekableSource's referenced times), the first one.
    public Object first;

    public static final int groupIndex[] = { 0, 1, 1, 2, 0 };
    /**
     * Three packed rows, one for each value that groupIndex can hold.
     */
    public static final int groupRows[] = {
            Holder.pack(1,0,0,3,1,1,1,1),
            Holder.pack(1,1,2,2,2,2,2,1),
            Holder.pack(1,0,0,0,0,0,0,0)
    };
    /**
     * Thirty-two packed rows whose values range from 0 to 4.
     */
    public static final int categoryRows[] = {
            Holder.pack(1,1,1,1,1,1,1,1),
            Holder.pack(1,1,1,1,1,1,0,0),
            Holder.pack(1,1,1,1,1,1,1,1),
            Holder.pack(1,1,1,0,1,1,1,1),
            Holder.pack(1,1,1,1,1,1,1,1),
            Holder.pack(1,1,1,1,1,1,1,1),
            Holder.pack(1,1,1,1,1,1,1,1),
            Holder.pack(1,1,1,1,1,1,1,1),
            Holder.pack(2,2,2,2,2,2,2,2),
            Holder.pack(2,2,2,2,2,2,2,2),
            Holder.pack(2,2,2,2,2,2,2,2),
            Holder.pack(2,2,2,2,2,2,2,2),
            Holder.pack(2,2,2,2,2,2,2,2),
            Holder.pack(2,2,2,2,2,2,2,2),
            Holder.pack(2,2,2,2,2,2,2,2),
            Holder.pack(2,2,2,2,2,2,2,1),
            Holder.pack(4,4,4,4,4,4,4,4),
            Holder.pack(4,4,4,4,4,4,4,4),
            Holder.pack(4,4,4,4,4,4,4,4),
            Holder.pack(4,4,4,4,4,4,4,4),
            Holder.pack(4,3,3,3,3,3,3,3),
            Holder.pack(3,3,3,3,3,3,3,3),
            Holder.pack(3,3,3,3,3,3,3,3),
            Holder.pack(3,3,3,3,3,3,3,3),
            Holder.pack(3,3,3,3,3,3,3,3),
            Holder.pack(3,3,3,3,3,3,3,3),
            Holder.pack(3,3,3,3,3,3,3,3),
            Holder.pack(3,3,3,3,3,3,3,3),
            Holder.pack(3,3,3,3,3,3,3,3),
            Holder.pack(3,3,3,3,3,3,3,3),
            Holder.pack(3,3,3,3,3,3,3,3),
            Holder.pack(3,3,3,3,3,3,3,0)
    };

    /**
     * All arguments go unchanged to TableBase.
     */
    public SegmentTable(Holder holder, int index, Holder parent, int[] table, String name) {
        super(holder, index, parent, table, name);
    }
}
