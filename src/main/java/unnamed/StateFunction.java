/*
 * Pure step from one state object to the next, both untyped.
 */
package unnamed;

/**
 * Makes the next state from the current one.
 */
public interface StateFunction {
    Object apply(Object state);
}
