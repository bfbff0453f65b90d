/*
 * A plain holder for restoring a list's scroll anchor; its fields start at 0 and false.
 */
package unnamed;

/** A linear layout manager's saved anchor: position, offset and whether laid out from the end (kind 14). */
public final class LinearSavedState {
    public int anchorPosition;
    public int anchorOffset;
    public boolean anchorLayoutFromEnd;
}
