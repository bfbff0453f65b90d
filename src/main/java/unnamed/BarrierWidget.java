/*
 * Holds only a barrier's state: its side, its margin, its rule for gone widgets, and the widgets
 * it refers to, with no behaviour of its own.
 */
package unnamed;

/**
 * A barrier: a line placed at the extreme edge of the widgets it refers to, on one side (type 0
 * left, 1 right, 2 top, 3 bottom), offset by margin; gone widgets count only when allowsGone is set.
 */
public class BarrierWidget extends LayoutWidget {
    public int barrierType;
    public int margin;
    public boolean allowsGone = true;
    public LayoutWidget[] widgets = new LayoutWidget[4];
    public int widgetCount;
}
