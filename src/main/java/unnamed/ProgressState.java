/*
 * advance reports whether anything changed, so a caller can skip a redraw when nothing did.
 */
package unnamed;

/**
 * The frame counter of a looping indicator: frame runs 0..frameCount-1 and wraps.
 */
public final class ProgressState {
    public final int frameCount;
    public int frame;

    public ProgressState(int frameCount) {
        // Zero or negative counts become 1, so the modulo never divides by zero.
        this.frameCount = Math.max(1, frameCount);
    }

    // Moves to the next frame when running; true when the frame changed.
    public boolean advance(boolean running) {
        if (!running || frameCount == 1) return false;
        // With frameCount 3 the frames run 0, 1, 2, 0.
        frame = (frame + 1) % frameCount;
        return true;
    }
}
