/*
 * A one-method callback applied to each listener in turn, with the listener passed as a plain
 * Object.
 */
package unnamed;

/**
 * An action run on each of a set of listeners.
 */
public interface Invokable {
    void invoke(Object listener);
}
