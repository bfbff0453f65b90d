/*
 * Pairs the FrameScheduler that asked for a frame with the FrameTarget the frame is delivered to.
 */
package unnamed;

/**
 * A loaded GIF frame handed back to the frame scheduler that asked for it.
 */
public class Request {
    public final FrameScheduler owner;
    public final FrameTarget target;

    public Request(FrameScheduler owner, FrameTarget target) {
        this.owner = owner;
        this.target = target;
    }
}
