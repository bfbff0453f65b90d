/*
 * The sequence number ties each result back to the request that produced it.
 */
package unnamed;

/** Receives the results of a controller's requests, by sequence number. */
public interface ResultTracker {
    void onResult(int sequence, Object result);
}
