/*
 * The result arrives as a plain Object, and each implementation casts it itself.
 */
package unnamed;

/**
 * Told the result of an activity started for a result.
 */
public interface LaunchCallback {
    void onLaunchResult(Object result);
}
