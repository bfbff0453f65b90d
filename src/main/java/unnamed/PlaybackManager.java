package unnamed;

/** The playback side that SeekMessageHandler seeks for. */
public interface PlaybackManager {
}
