package unnamed;

/** How a PlaybackEngine buffers; nothing reads a setting from it. */
public final class PlaybackConfig {
}
