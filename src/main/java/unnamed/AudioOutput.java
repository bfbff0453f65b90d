/*
 * Mutable holder for a player's capabilities tracker, which may be null.
 */
package unnamed;

/**
 * The audio output of a player: its capabilities tracker (null until playback starts).
 */
public final class AudioOutput {
    public CapabilitiesTracker tracker;
}
