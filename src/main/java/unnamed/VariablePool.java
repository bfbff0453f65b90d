/*
 * Fixed-size array that holds the layout solver's variables, indexed by id.
 */
package unnamed;

/**
 * The layout solver's variables, indexed by id.
 */
public class VariablePool {
    public LinearVariable[] variables = new LinearVariable[32];
}
