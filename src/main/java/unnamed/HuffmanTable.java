/*
 * Steps a charset coding state machine one byte at a time, keeping the current state and the
 * length of the character in progress between calls.
 */
package unnamed;

/**
 * A charset detector's coding state machine over a TableBase model. decode takes one byte and
 * gives the state after it: 0 (start) when a character has just ended, 1 on a byte sequence the
 * charset can't hold, 2 when the sequence belongs to the charset alone. position is the state,
 * current the length of the character being read.
 */
public final class HuffmanTable {
    public final TableBase model;
    public int position;
    public int current;

    public HuffmanTable(TableBase model) {
        this.model = model;
    }

    public int decode(byte b) {
        // Masking with 0xFF makes the signed byte an index from 0 to 255 into the class table.
        int cls = TableBase.unpack(model.classTable, b & 0xFF);
        if (position == 0) {
            // The length is taken only in the start state, that is, on the first byte of a
            // character.
            current = model.charLengths[cls];
        }
        // The state table is laid out in rows of classFactor entries, one row per state.
        position = TableBase.unpack(model.stateTable, position * model.classFactor + cls);
        return position;
    }
}
