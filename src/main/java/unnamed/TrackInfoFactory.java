/*
 * Callers pass the renderer index, the group and its per-track support values, and get an
 * ImmutableObjectArrayList back.
 */
package unnamed;

/** Makes the selection candidates of one track group of a renderer. */
public interface TrackInfoFactory {
    ImmutableObjectArrayList createItems(int rendererIndex, TrackGroupInfo group, int[] support);
}
