/*
 * Declares one call that drops something pending when its owner is finished with it.
 */
package unnamed;

/**
 * Something pending that its owner cancels when it is done with it (e.g. CustomMic's result
 * callback registration).
 */
public interface ScrollerCancelable {
    void cancel();
}
