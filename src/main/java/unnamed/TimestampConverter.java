/*
 * A single-method mapping from microseconds to a position value.
 */
package unnamed;

/** Turns a time in microseconds into a position (such as a sample index). */
public interface TimestampConverter {
    long scaleTime(long timeUs);
}
