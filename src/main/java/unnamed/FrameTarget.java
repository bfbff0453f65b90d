/*
 * cleared starts false and is only set from outside this class.
 */
package unnamed;

/**
 * The target one GIF frame is loaded into; cleared once its load is cancelled.
 */
public class FrameTarget {
    public boolean cleared;
}
