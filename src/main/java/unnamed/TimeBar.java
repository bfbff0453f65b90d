/*
 * Callers push the duration, position and buffered position into the bar, and read back how soon
 * to refresh it. setAdMarkers takes parallel time and played arrays together with a count.
 */
package unnamed;

/**
 * A seek bar (TimeBarView): the media's duration, the played and buffered positions, the step one
 * key press scrubs, and the listeners told while the user scrubs.
 */
public interface TimeBar {

    void setAdMarkers(long[] timesMs, boolean[] played, int count);

    void addListener(ScrubListener listener);

    /** How soon the bar wants its position again, in ms; 0 for no preference. */
    long getPreferredUpdateDelay();

    void setBufferedPosition(long bufferedPosition);

    void setDuration(long duration);

    void setKeyTimeIncrement(long keyTimeIncrement);

    void setPosition(long position);
}
