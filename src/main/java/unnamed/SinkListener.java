/*
 * onUnderrun reports the buffer's duration, the time since its last feed and its size.
 */
package unnamed;

/** Hears an audio output sink's events. */
public interface SinkListener {
    void onUnderrun(long bufferDurationMs, long msSinceLastFeed, int bufferSize);

    void onError(SinkEvent event);

    void onBufferDrained();

    void onBufferFull();
}
