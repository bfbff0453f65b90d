/*
 * Wraps a corner shape, passes every segment to it with y lowered by a fixed offset, and always
 * reports itself as fixed.
 */
package unnamed;

public final class OffsetDrawer extends ByteArrayPool {

    public final CornerShape delegate;
    public final float offset;

    public OffsetDrawer(CornerShape delegate, float offset) {
        super(0);
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override
    public final boolean isFixed() {
        return true;
    }

    @Override
    public final void drawSegment(float x, float y, float sweepAngle, ShapePath shapePath) {
        // E.g. y 10 with offset 4 gives 6.
        float shiftedY = y - offset;
        delegate.addCorner(x, shiftedY, sweepAngle, shapePath);
    }

}
