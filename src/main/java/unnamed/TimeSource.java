package unnamed;

/** Where SeekMessageHandler reads the time from. */
public interface TimeSource {
}
