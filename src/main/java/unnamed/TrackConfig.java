/*
 * An immutable holder of one int, the buffer size.
 */
package unnamed;

/** An audio track's configuration: its buffer size in bytes. */
public final class TrackConfig {
    public final int bufferSize;

    public TrackConfig(int bufferSize) {
        this.bufferSize = bufferSize;
    }
}
