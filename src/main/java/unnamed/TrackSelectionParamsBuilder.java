/*
 * Keeps overrides in an OverrideMap keyed by TrackGroup, and clearOverrides empties that map.
 */
package unnamed;

/** Builds TrackSelectionParams; a later override for the same group replaces the earlier one. */
public final class TrackSelectionParamsBuilder {
    private final OverrideMap overrides = new OverrideMap();

    public TrackSelectionParamsBuilder clearOverrides() {
        overrides.map.clear();
        return this;
    }

    public TrackSelectionParamsBuilder addOverride(TrackOverride override) {
        overrides.map.put(override.group, override);
        return this;
    }

    public TrackSelectionParams build() {
        // build copies the entries into a new OverrideMap, so later calls on this builder do not
        // change params already built.
        OverrideMap copy = new OverrideMap();
        copy.map.putAll(overrides.map);
        return new TrackSelectionParams(copy);
    }
}
