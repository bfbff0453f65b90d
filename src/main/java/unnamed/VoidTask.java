/*
 * Having one abstract method, it can be given as a lambda or a method reference.
 */
package unnamed;

/** A task that runs and returns nothing. */
public interface VoidTask {
    void run();
}
