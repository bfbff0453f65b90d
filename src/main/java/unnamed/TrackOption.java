/*
 * Immutable row data for a track list. TrackOptionClickListener reads index to build the override
 * and reads name as the audio row's text.
 */
package unnamed;

/** One track of a group offered in a track list: the group, the track's index in it and its name. */
public final class TrackOption {

    public final TrackGroupEntry group;
    public final int index;
    public final String name;

    public TrackOption(TrackGroupEntry group, int index, String name) {
        this.group = group;
        this.index = index;
        this.name = name;
    }
}
