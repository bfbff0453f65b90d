/*
 * Callback that receives the speed the user chose, as a float.
 */
package unnamed;

/** Told the playback speed the user picked. */
public interface SpeedChangeListener {
    void setSpeed(float speed);
}
