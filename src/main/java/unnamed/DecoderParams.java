/*
 * Three static tables are filled at class load by querying the library model: one lookup per byte
 * value, per reachable state-and-class pair, and per class. The first two go through packed; the
 * lengths stay one int per class.
 */
package unnamed;

import org.mozilla.universalchardet.prober.statemachine.GB18030SMModel;
import org.mozilla.universalchardet.prober.statemachine.SMModel;

/**
 * The model of StreamDecoder's coding state machine (see TableBase) for the charset Codec names.
 * Its tables are juniversalchardet's model for that charset, read entry by entry through the
 * model's own lookups and packed as TableBase holds them.
 */
public final class DecoderParams extends TableBase {
    /**
     * Static fields initialise in textual order, so MODEL must stay above the three tables whose
     * builders call it; below them it would still be null.
     */
    private static final SMModel MODEL = new GB18030SMModel();
    private static final int CLASS_FACTOR = GB18030SMModel.GB18030_CLASS_FACTOR;

    // The class of each byte value.
    public static final int[] CLASS_TABLE = classTable();
    // The next state for each state and class, one row of classes a state, for every state the
    // machine can reach from its start.
    public static final int[] STATE_TABLE = stateTable();
    // The length of the character that each class starts.
    public static final int[] CHAR_LENGTHS = charLengths();

    public DecoderParams(Holder classTable, int classFactor, Holder stateTable, int[] charLengths, String name) {
        super(classTable, classFactor, stateTable, charLengths, name);
    }

    private static int[] classTable() {
        int[] entries = new int[256];
        for (int b = 0; b < 256; b++) {
            entries[b] = MODEL.getClass((byte) b);
        }
        return packed(entries);
    }

    private static int[] stateTable() {
        // States are numbered from the start state 0 up; each row read may reach a higher one.
        int states = 1;
        for (int state = 0; state < states; state++) {
            for (int cls = 0; cls < CLASS_FACTOR; cls++) {
                states = Math.max(states, MODEL.getNextState(cls, state) + 1);
            }
        }
        int[] entries = new int[states * CLASS_FACTOR];
        for (int i = 0; i < entries.length; i++) {
            // The table is row-major: with 7 classes, entry 15 is class 1 of state 2.
            entries[i] = MODEL.getNextState(i % CLASS_FACTOR, i / CLASS_FACTOR);
        }
        return packed(entries);
    }

    private static int[] charLengths() {
        int[] lengths = new int[CLASS_FACTOR];
        for (int cls = 0; cls < CLASS_FACTOR; cls++) {
            lengths[cls] = MODEL.getCharLen(cls);
        }
        return lengths;
    }

    // Eight 4-bit entries to an int, the first in the lowest bits (Holder.pack).
    private static int[] packed(int[] entries) {
        int[] rows = new int[(entries.length + 7) / 8];
        for (int i = 0; i < entries.length; i++) {
            // Entry i goes to int i/8 at bit 4*(i%8), so entry 9 lands in int 1, bits 4..7. Each
            // entry must be 0..15 or it runs into its neighbour; the rounding up above gives 32
            // ints for 256 entries.
            rows[i >> 3] |= entries[i] << ((i & 7) << 2);
        }
        return rows;
    }
}
