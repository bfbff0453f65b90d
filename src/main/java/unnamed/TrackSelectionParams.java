/*
 * Holds an OverrideMap of TrackOverrides and turns them either back into a builder or into a
 * Bundle. buildUpon re-adds every override to a fresh TrackSelectionParamsBuilder, so building
 * from it gives a separate map with the same entries.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/** Track selection parameters as a session sends them: the track overrides only. */
public final class TrackSelectionParams {
    public static final String KEY_OVERRIDES = "overrides";

    public final OverrideMap overrides;

    public TrackSelectionParams(OverrideMap overrides) {
        this.overrides = overrides;
    }

    public TrackSelectionParamsBuilder buildUpon() {
        TrackSelectionParamsBuilder builder = new TrackSelectionParamsBuilder();
        for (TrackOverride override : overrides.values()) {
            builder.addOverride(override);
        }
        return builder;
    }

    // Each override becomes a bundle with its group id, type and track indices.
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        ArrayList<Bundle> list = new ArrayList<>();
        for (TrackOverride override : overrides.values()) {
            Bundle item = new Bundle();
            item.putString("id", override.group.id);
            item.putInt("type", override.group.type);
            // The indices are copied into an ArrayList because putIntegerArrayList takes that
            // type. An override with no indices gives an empty list.
            item.putIntegerArrayList("tracks", new ArrayList<>(override.trackIndices));
            list.add(item);
        }
        // With no overrides, the bundle still holds KEY_OVERRIDES, mapped to an empty list.
        bundle.putParcelableArrayList(KEY_OVERRIDES, list);
        return bundle;
    }
}
