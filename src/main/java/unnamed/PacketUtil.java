/*
 * Static helper that scans a byte block for transport stream packet alignment. The class cannot be
 * instantiated.
 */
package unnamed;

/** Finding packets of a transport stream in a block of bytes. */
public final class PacketUtil {
    private static final byte SYNC_BYTE = 0x47;

    private PacketUtil() {
    }

    /**
     * The first position before limit in data that holds the sync byte, as does each position a
     * whole number of packets (packetSize bytes) after it before limit, with at least one such
     * later packet; limit when there is none.
     */
    public static int findSyncPosition(int limit, int packetSize, byte[] data) {
        // The bound start + packetSize < limit demands at least one later packet start inside the
        // data. With limit 400 and packetSize 188, starts 0 to 211 are tried, and start 5 needs
        // data[5], data[193] and data[381] all equal to the sync byte.
        for (int start = 0; start + packetSize < limit; start++) {
            boolean synced = true;
            for (int at = start; at < limit && synced; at += packetSize) {
                synced = data[at] == SYNC_BYTE;
            }
            if (synced) {
                return start;
            }
        }
        return limit;
    }
}
