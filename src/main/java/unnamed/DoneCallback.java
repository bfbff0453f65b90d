/*
 * A callback that is run only after every requested permission was granted.
 */
package unnamed;

/**
 * Told once everything asked for was granted.
 */
public interface DoneCallback {
    void onAccept();
}
