/*
 * Holds the animator duration scale, which starts at 1.0 until the system reports another value.
 */
package unnamed;

/**
 * The current animator duration scale, as the system reports it.
 */
public class DurationScaleHolder {
    public float g = 1.0f;
}
