/*
 * Two mutable ints, zero until something fills them.
 */
package unnamed;

/** A flex layout manager's saved anchor: adapter position and offset (kind 9). */
public final class FlexSavedState {
    public int anchorPosition;
    public int anchorOffset;
}
