/*
 * A single-method cancellation token for scheduled work.
 */
package unnamed;

/** A handle to scheduled work; dispose cancels it if it has not run yet. */
public interface Handle {
    void dispose();
}
