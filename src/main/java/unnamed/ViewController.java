/*
 * Declares a single refresh call that a controller uses to bring the views it owns up to date.
 */
package unnamed;

/** A controller that brings its views up to date. */
public interface ViewController {
    void refresh();
}
