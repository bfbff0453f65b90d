/*
 * An ArrayList of line strings. The copy constructor copies the given lines in their iteration
 * order and strips nothing itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** The lines of a text message, without line ends. */
public final class LineList extends ArrayList<String> {
    public LineList() {
    }

    public LineList(Collection<String> lines) {
        super(lines);
    }
}
