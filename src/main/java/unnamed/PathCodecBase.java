/*
 * Holds one charset's detection model as final fields set once in the constructor. The class is
 * abstract, so a subclass must pass in the tables and the name for its charset.
 */
package unnamed;

/**
 * A charset state machine's model whose tables are held in the type PathCodecTable names for them:
 * the class table, the number of classes, the state table, the character lengths and the name.
 */
public abstract class PathCodecBase {
    public final TableCodec classTable;
    public final int classFactor;
    public final TableCodec stateTable;
    public final int[] charLengths;
    public final String name;

    public PathCodecBase(TableCodec classTable, int classFactor, TableCodec stateTable, int[] charLengths, String name) {
        this.classTable = classTable;
        this.classFactor = classFactor;
        this.stateTable = stateTable;
        this.charLengths = charLengths;
        this.name = name;
    }
}
