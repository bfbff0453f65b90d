/*
 * A scrub reports through three callbacks: it starts, it moves, then it stops. Each callback
 * carries a position.
 */
package unnamed;

/**
 * Hears a TimeBar being scrubbed: where the scrub starts and moves to, and where it stopped
 * (canceled when it was given up).
 */
public interface ScrubListener {

    void onScrubStart(long position);

    void onScrubMove(long position);

    void onScrubStop(boolean canceled, long position);
}
