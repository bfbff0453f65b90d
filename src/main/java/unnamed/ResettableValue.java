/*
 * A holder whose value can be read and whose state can be reset.
 */
package unnamed;

/**
 * Holds a value that can be read and reset.
 */
public interface ResettableValue {
    Object get();

    void reset();
}
