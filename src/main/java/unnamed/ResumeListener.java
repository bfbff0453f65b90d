/*
 * Takes no arguments and returns nothing, so listeners hold any context they need.
 */
package unnamed;

/** Called when playback should resume (MessageHandler's listener set). */
public interface ResumeListener {
    void call();
}
