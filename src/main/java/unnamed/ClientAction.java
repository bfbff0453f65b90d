/*
 * Implementers receive the requesting client and the request's sequence number.
 */
package unnamed;

/** Work run for one connected controller's request. */
public interface ClientAction {
    void apply(ClientInfo client, int sequence);
}
