/*
 * Records the span index of a grid item; -1 until one is assigned.
 */
package unnamed;

/**
 * The span a grid item's layout params are assigned to.
 */
public final class SpanInfo {
    public int index = -1;
}
