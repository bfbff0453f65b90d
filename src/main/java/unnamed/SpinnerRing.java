/*
 * Plain state holder for one spinner arc; trim and rotation values are written by
 * SpinnerDrawable.update, and colors starts with a single entry.
 */
package unnamed;

/**
 * The arc of a circular progress spinner: its trim and rotation now and at the cycle's start, its
 * colours and whether it shows an arrow.
 */
public class SpinnerRing {
    public float startTrim;
    public float endTrim;
    public float rotation;
    public float startingStart;
    public float startingEnd;
    public float startingRotation;
    public int[] colors = new int[]{0xFF000000};
    public int colorIndex;
    public boolean showArrow;

    public void setColorIndex(int index) {
        this.colorIndex = index;
    }
}
