package unnamed;

/**
 * Holds a value that can be read and reset.
 */
public interface ValueHolder2 {
    Object get();

    void reset();
}
