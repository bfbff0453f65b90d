package unnamed;

/**
 * Callbacks for start, pause and stop events.
 */
public interface PlaybackCallbacks {

    void onStart();

    void onPause();

    void onStop();
}
