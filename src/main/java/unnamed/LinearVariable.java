/*
 * A solver variable that tracks the rows using it.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A variable of the layout solver: its id, how many rows use it, and those rows.
 */
public class LinearVariable {
    public int id = -1;
    public int usageCount;
    public final ArrayList<EquationRow> rows = new ArrayList<>();

    public void addToRow(EquationRow row) {
        // contains scans the list with equals, so a row is listed at most once; usageCount is not
        // changed here.
        if (!this.rows.contains(row)) {
            this.rows.add(row);
        }
    }

    public void removeFromRow(EquationRow row) {
        // Removes the first equal row, and does nothing for a row that is absent.
        this.rows.remove(row);
    }
}
