/*
 * A single callback that takes no arguments and returns nothing.
 */
package unnamed;

/** Called when playback should pause (MessageHandler's listener set). */
public interface PauseListener {
    void call();
}
