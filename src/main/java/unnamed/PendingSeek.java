/*
 * An immutable pair of longs set once in the constructor.
 */
package unnamed;

/** A seek asked for: a byte position and the time it is for (see SeekMessageHandler). */
public final class PendingSeek {
    public final long position;
    public final long seekTime;

    public PendingSeek(long position, long seekTime) {
        this.position = position;
        this.seekTime = seekTime;
    }
}
