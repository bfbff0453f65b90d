package unnamed;

/**
 * Listens to a playback service on behalf of a player screen (VideoActivity.getPlaybackListener).
 */
public interface PlaybackListener {
}
