/*
 * The callbacks KeyDown makes. Seek offsets are in ms from the current position, and a negative
 * value seeks backward.
 */
package unnamed;

/**
 * What the player screen does for the keys and taps KeyDown reads over the fullscreen video.
 */
public interface KeyDownListener {

    boolean isFullscreen();

    /** Left/right held: the seek target is offset ms away from the current position. */
    void onSeekPreview(long offset);

    /** Left/right released: seeks by offset ms from the current position. */
    void seekTo(long offset);

    /** Center held: plays fast while it is held. */
    void onSpeedUp();

    /**
     * Ends the fast play that onSpeedUp started, when center is released.
     */
    void onSpeedReset();

    void onSingleTap();

    /**
     * Reached by a double tap or by a short center or enter press.
     */
    void togglePlayInFullscreen();

    /** The play/pause media key. */
    void togglePlay();

    void showControl();

    /** Shows the controller, focusing the opening or ending mark by how far playback is. */
    void showControlByProgress();

    void onSubtitleClick();
}
