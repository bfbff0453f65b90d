/*
 * A single-method consumer of a result of any type.
 */
package unnamed;

/**
 * Takes a result (a decoded item, a finished future, ...).
 */
public interface ResultConsumer {
    void accept(Object result);
}
