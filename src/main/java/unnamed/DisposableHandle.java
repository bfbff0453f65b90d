/*
 * An interface for a holder of a resource, which it releases when dispose is called.
 */
package unnamed;

/** Something that holds a resource until it is disposed. */
public interface DisposableHandle {
    void dispose();
}
