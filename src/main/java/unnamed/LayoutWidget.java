/*
 * All fields are public and mutable; horizontalRun and verticalRun start null and are set after
 * the widget is made.
 */
package unnamed;

/**
 * A widget of a constraint layout: its position, its visibility (View's values) and its horizontal
 * and vertical runs.
 */
public class LayoutWidget {
    public int x;
    public int y;
    public int visibility;
    public LayoutRun horizontalRun;
    public LayoutRun verticalRun;
}
