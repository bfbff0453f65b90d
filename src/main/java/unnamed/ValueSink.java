/*
 * Lambda target computing one slot's int from seed and index.
 */
package unnamed;

/** Gives the value for one slot of a filled table, from the table's seed and the slot index. */
public interface ValueSink {
    int valueAt(int seed, int index);
}
