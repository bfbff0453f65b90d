/*
 * Holds the duration a loader found, which starts unset.
 */
package unnamed;

/** A media loader; durationUs is the length it found, -9223372036854775807 (unset) until it knows. */
public final class MediaLoader {
    public long durationUs = -9223372036854775807L;
}
