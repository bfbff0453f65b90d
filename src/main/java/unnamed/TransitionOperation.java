/*
 * Mutable holder of one int, finalState, which is 0 until assigned.
 */
package unnamed;

/**
 * One fragment's pending effect, with the state its view ends in (StringFormatter.applyState).
 */
public class TransitionOperation {
    public int finalState;
}
