package unnamed;

/** How a PlaybackEngine buffers: the minimum and maximum buffer in milliseconds. */
public final class PlaybackConfig {
    public int minBufferMs = 50000;
    public int maxBufferMs = 50000;
}
