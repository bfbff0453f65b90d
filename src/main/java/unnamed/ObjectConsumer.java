/*
 * Single-method callback that takes any object and returns nothing.
 */
package unnamed;

/**
 * Takes one object; what it does with it is up to the implementation.
 */
public interface ObjectConsumer {

    void accept(Object obj);
}
