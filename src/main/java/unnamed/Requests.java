/*
 * clear only sets the target's cleared flag, which stops loads that check it from delivering
 * frames.
 */
package unnamed;

/**
 * Cancels the frame loads of an animated image.
 */
public class Requests {

    public void clear(FrameTarget target) {
        target.cleared = true;
    }
}
