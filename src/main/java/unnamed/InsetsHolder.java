/*
 * Holds the groups that follow one window's insets, with the last normal and stable insets seen
 * for them.
 */
package unnamed;

import java.util.ArrayList;

/** The inset-following groups of a window and the insets they were last laid out for. */
public final class InsetsHolder {
    public final ArrayList<ItemGroup> items = new ArrayList<>();
    public EdgeInsets lastInsets;
    public EdgeInsets lastStableInsets;
}
