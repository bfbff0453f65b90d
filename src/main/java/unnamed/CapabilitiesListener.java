/*
 * CapabilitiesTracker.update calls this only when the new map differs from the last.
 */
package unnamed;

/**
 * Told when the audio output's capabilities changed.
 */
public interface CapabilitiesListener {
    void onCapabilitiesChanged(CapabilityMap capabilities);
}
