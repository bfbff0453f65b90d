/*
 * Plain counters that both start at zero and have no reset of their own.
 */
package unnamed;

/** Video frames a renderer dropped and rendered since it was enabled. */
public final class FrameCounters {
    public int droppedCount;
    public int renderedCount;
}
