/*
 * Callback with no arguments, run when playback should stop.
 */
package unnamed;

/** Called when playback should stop (MessageHandler's listener set). */
public interface StopListener {
    void call();
}
