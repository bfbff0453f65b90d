package unnamed;

/**
 * The offscreen layer an animation's contents are composited into, passed down as they draw.
 */
public final class CompositingLayer {
}
