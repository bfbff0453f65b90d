/*
 * A single-method callback, so a lambda can stand for it.
 */
package unnamed;

/**
 * Told once the audio service has been fetched into AudioServices.audioManager.
 */
public interface AudioReadyCallback {
    void onAudioReady();
}
