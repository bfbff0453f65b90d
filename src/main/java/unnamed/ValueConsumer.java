/*
 * Single-method untyped consumer, usable as a lambda target.
 */
package unnamed;

/** Takes one value, typed by the implementation. */
public interface ValueConsumer {
    void accept(Object value);
}
