/*
 * Immutable value holder; the constructor stores both positions exactly as given, without checking
 * them.
 */
package unnamed;

/** How an item is clipped: start and end in milliseconds (end -9223372036854775808 for the end of the media). */
public final class ClippingConfig {
    public final long startPositionMs;
    public final long endPositionMs;

    public ClippingConfig(long startPositionMs, long endPositionMs) {
        this.startPositionMs = startPositionMs;
        this.endPositionMs = endPositionMs;
    }
}
