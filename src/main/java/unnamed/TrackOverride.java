/*
 * Pairs a TrackGroup with the indices of the tracks to force. The indices are copied into an
 * unmodifiable list at construction, so later changes to the caller's list do not reach this
 * override.
 */
package unnamed;

import androidx.media3.common.TrackGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Forces the tracks at trackIndices of one group to be selected. */
public final class TrackOverride {
    public final TrackGroup group;
    public final List<Integer> trackIndices;

    public TrackOverride(TrackGroup group, List<Integer> trackIndices) {
        this.group = group;
        this.trackIndices = Collections.unmodifiableList(new ArrayList<>(trackIndices));
    }
}
