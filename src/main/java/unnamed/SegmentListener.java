/*
 * One callback that receives the clicked segment's position.
 */
package unnamed;

/** The owner of a segment chip row (VodHomeAdapter kind 3), told which segment was clicked. */
public interface SegmentListener {

    void onPosition(int position);
}
