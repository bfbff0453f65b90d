/*
 * KEY_SPEED and KEY_PITCH hold "0" and "1". Neither float is range-checked.
 */
package unnamed;

/** Playback speed and pitch, 1 meaning normal. */
public final class PlaybackParams {
    public static final String KEY_SPEED = "0";
    public static final String KEY_PITCH = "1";

    public final float speed;
    public final float pitch;

    public PlaybackParams(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
