/*
 * Supplies three constant int tables, two of them built from values packed eight at a time by
 * TableCodec.pack. Otherwise it adds no behavior and passes its constructor arguments unchanged to
 * PathCodecBase, which is where any use of the tables would happen.
 */
package unnamed;

public final class PathCodecTable extends PathCodecBase {
    /**
     * Six plain ints, unlike the other two tables, whose entries are packed.
     */
    public static final int[] NEXT_STATES = {0, 1, 1, 2, 0, 0};
    /**
     * Three ints, each produced by TableCodec.pack from eight arguments.
     */
    public static final int[] OUTPUTS = {TableCodec.pack(1, 0, 0, 3, 1, 1, 1, 1), TableCodec.pack(1, 1, 1, 1, 2, 2, 2, 2),
            TableCodec.pack(2, 2, 1, 1, 0, 0, 0, 0)};
    /**
     * Thirty-two packed ints with eight arguments apiece, so the table spans 256 argument
     * positions; every argument here lies between 0 and 4.
     */
    public static final int[] TRANSITIONS = {TableCodec.pack(1, 1, 1, 1, 1, 1, 1, 1), TableCodec.pack(1, 1, 1, 1, 1, 1, 0, 0),
            TableCodec.pack(1, 1, 1, 1, 1, 1, 1, 1), TableCodec.pack(1, 1, 1, 0, 1, 1, 1, 1), TableCodec.pack(1, 1, 1, 1, 1, 1, 1, 1),
            TableCodec.pack(1, 1, 1, 1, 1, 1, 1, 1), TableCodec.pack(1, 1, 1, 1, 1, 1, 1, 1), TableCodec.pack(1, 1, 1, 1, 1, 1, 1, 1),
            TableCodec.pack(2, 2, 2, 2, 2, 2, 2, 2), TableCodec.pack(2, 2, 2, 2, 2, 2, 2, 2), TableCodec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            TableCodec.pack(2, 2, 2, 2, 2, 2, 2, 2), TableCodec.pack(2, 2, 2, 2, 2, 2, 2, 2), TableCodec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            TableCodec.pack(2, 2, 2, 2, 2, 2, 2, 2), TableCodec.pack(2, 2, 2, 2, 2, 2, 2, 1), TableCodec.pack(3, 3, 3, 3, 3, 3, 3, 3),
            TableCodec.pack(3, 3, 3, 3, 3, 3, 3, 3), TableCodec.pack(3, 3, 3, 3, 3, 3, 3, 3), TableCodec.pack(3, 3, 3, 3, 3, 3, 3, 3),
            TableCodec.pack(2, 2, 2, 2, 2, 2, 2, 2), TableCodec.pack(2, 2, 2, 2, 2, 2, 2, 2), TableCodec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            TableCodec.pack(2, 2, 2, 2, 2, 2, 2, 2), TableCodec.pack(2, 2, 2, 2, 2, 2, 2, 2), TableCodec.pack(2, 2, 2, 2, 2, 2, 2, 2),
            TableCodec.pack(2, 2, 2, 2, 2, 2, 2, 2), TableCodec.pack(2, 2, 2, 2, 2, 2, 2, 2), TableCodec.pack(3, 3, 3, 3, 3, 3, 3, 3),
            TableCodec.pack(3, 3, 3, 3, 3, 4, 4, 4), TableCodec.pack(4, 4, 4, 4, 4, 4, 4, 4), TableCodec.pack(4, 4, 4, 4, 4, 0, 0, 0)};

    /**
     * Takes the caller's codec, index, next codec, table and name as given; the static tables
     * above are not referenced in this constructor.
     */
    public PathCodecTable(TableCodec codec, int index, TableCodec nextCodec, int[] table, String name) {
        super(codec, index, nextCodec, table, name);
    }
}
