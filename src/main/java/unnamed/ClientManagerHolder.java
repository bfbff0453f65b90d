/*
 * Holds one ConnectedClients that is made with the holder and never replaced.
 */
package unnamed;

/** A session's side of its controller connections. */
public final class ClientManagerHolder {
    public final ConnectedClients clients = new ConnectedClients();
}
