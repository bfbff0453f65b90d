/*
 * Animates a spinner ring frame by frame by writing trim and rotation values into the SpinnerRing
 * passed to update.
 */
package unnamed;

/**
 * A circular progress spinner: each frame grows and shrinks its arc and turns it; finishing asks the
 * next cycle to end the animation, rotationCount counts the completed turns.
 */
public class SpinnerDrawable {
    public boolean finishing;
    public float rotationCount;

    // Moves the ring to the frame at interpolatedTime (0..1) of the current cycle: the arc's end
    // leads over the first half, its start follows over the second, and the whole ring turns.
    public void update(float interpolatedTime, SpinnerRing ring, boolean lastFrame) {
        // The arc end or start moves 0.79 of the circle in each half cycle.
        float travel = 0.8f - 0.01f;
        // Only one edge moves per half: at 0.25 endTrim is startingEnd + 0.79 × 0.5 = startingEnd
        // + 0.395, and at 0.75 startTrim is startingStart + 0.395.
        if (interpolatedTime < 0.5f) {
            ring.endTrim = ring.startingEnd + travel * (interpolatedTime / 0.5f);
        } else {
            ring.startTrim = ring.startingStart + travel * ((interpolatedTime - 0.5f) / 0.5f);
        }
        // Over a whole cycle the ring turns by 0.25 beyond startingRotation; at t = 0.5 it has
        // turned by 0.125.
        ring.rotation = ring.startingRotation + 0.25f * interpolatedTime;
    }
}
