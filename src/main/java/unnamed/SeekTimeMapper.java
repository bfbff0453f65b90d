/*
 * One function from a seek time to the value a seek searches for.
 */
package unnamed;

/** Turns a seek time in microseconds into the target value a binary search seeks (see BitrateSeekMap). */
public interface SeekTimeMapper {
    long g(long timeUs);
}
