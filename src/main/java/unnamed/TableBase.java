/*
 * Holds a state machine's tables, class factor, character lengths and name. Lookups go through
 * unpack, which reads one 4-bit entry from a table's packed int rows.
 */
package unnamed;

/**
 * The model of a charset detector's coding state machine: a byte maps to a class through
 * classTable, (state, class) maps to the next state through stateTable, and a class gives the
 * length of the character it starts through charLengths. Both tables are rows packed eight 4-bit
 * entries to an int by Holder.pack.
 */
public class TableBase {
    public final Holder classTable;
    public final int classFactor;
    public final Holder stateTable;
    public final int[] charLengths;
    public final String name;

    public TableBase(Holder classTable, int classFactor, Holder stateTable, int[] charLengths, String name) {
        this.classTable = classTable;
        this.classFactor = classFactor;
        this.stateTable = stateTable;
        this.charLengths = charLengths;
        this.name = name;
    }

    /** The 4-bit entry at index of a table packed by Holder.pack. */
    public static int unpack(Holder table, int index) {
        int[] rows = (int[]) table.value;
        // index >> 3 picks the int that holds eight entries, and (index & 7) << 2 gives the bit
        // offset. Index 10 reads bits 8 to 11 of rows[1]. Results always fall in 0..15.
        return (rows[index >> 3] >> ((index & 7) << 2)) & 0xF;
    }

    public final String getName() {
        return name;
    }
}
