/*
 * Abstract base that fixes an orientation and a kind value at construction. Subclasses report the
 * container end, the paddings and the visible width.
 */
package unnamed;

/**
 * The bounds of a carousel's container along its orientation.
 */
public abstract class OrientationBase {
    public final int orientation;
    public final int kind;

    public OrientationBase(int orientation, int kind) {
        this.orientation = orientation;
        this.kind = kind;
    }

    public abstract int getContainerEnd();

    public abstract int getEndPadding();

    public abstract int getStartPadding();

    public abstract int getTopPadding();

    public abstract int getVisibleWidth();
}
