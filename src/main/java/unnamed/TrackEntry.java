package unnamed;

/**
 * The track choice a play result carries (the eighth part of a LayoutBinding built as a play
 * result). No caller reads it back yet.
 */
public final class TrackEntry {
}
