package unnamed;

import java.util.LinkedHashMap;

/** The connected controllers of a session and their records, in connection order. */
public final class ClientMap extends LinkedHashMap<ClientInfo, ClientRecord> {
}
