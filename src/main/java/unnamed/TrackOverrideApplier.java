/*
 * Fits Map.forEach over a map from track type to chosen TrackGroupInfo, writing every change into
 * the shared builder. selectedIndices maps a track type to the index of the picked track.
 */
package unnamed;

import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;

import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Applies a chosen group per track type to track selection parameters: the type is enabled, and
 * when a track of the group was picked that track is forced.
 */
public final class TrackOverrideApplier implements BiConsumer<Integer, TrackGroupInfo> {
    public final Map<Integer, Integer> selectedIndices;
    public final TrackSelectionParameters.Builder builder;

    public TrackOverrideApplier(Map<Integer, Integer> selectedIndices, TrackSelectionParameters.Builder builder) {
        this.selectedIndices = selectedIndices;
        this.builder = builder;
    }

    @Override
    public void accept(Integer type, TrackGroupInfo group) {
        // Every visited type is enabled, even when no track index was picked for it.
        builder.setTrackTypeDisabled(type, false);
        Integer index = selectedIndices.get(type);
        // A missing index leaves any override already in the builder for this type as it was. A
        // present index installs a single-track override that replaces the earlier one.
        if (index != null) builder.setOverrideForType(new TrackSelectionOverride(group.group, index));
    }
}
