/*
 * A single method asks an implementation to start its request.
 */
package unnamed;

/**
 * Something that can be asked to make its request.
 */
public interface Requestable {
    void request();
}
