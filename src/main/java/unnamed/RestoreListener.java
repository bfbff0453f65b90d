/*
 * Listener for the two ways a restore can end, each called on the main thread.
 */
package unnamed;

/**
 * Told, on the main thread, how restoring a backup ended.
 */
public interface RestoreListener {
    void onRestored();

    // The backup held no configs, so nothing was restored.
    void onRestoreFailed();
}
