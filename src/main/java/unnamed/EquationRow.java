package unnamed;

/**
 * A row of the layout solver's linear system, which its variables record that they appear in.
 */
public class EquationRow {
}
