/*
 * Unwraps both BitTables to their table arrays and passes them, together with the factor, char
 * lengths and name, to TableBase.
 */
package unnamed;

/** A charset state machine's model (TableBase) over tables held as BitTables. */
public abstract class BaseCodec extends TableBase {
    public BaseCodec(BitTables classTable, int classFactor, BitTables stateTable, int[] charLengths, String name) {
        super(classTable.table, classFactor, stateTable.table, charLengths, name);
    }
}
