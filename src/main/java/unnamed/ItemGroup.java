/*
 * Collects the members of one inset-following group in an open, mutable list.
 */
package unnamed;

import java.util.ArrayList;

/** A group of views that follow the window insets. */
public final class ItemGroup {
    public final ArrayList<Object> children = new ArrayList<>();
}
