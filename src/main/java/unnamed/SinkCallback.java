/*
 * Keeps the sink it was made for, fixed at construction.
 */
package unnamed;

/** A callback of an output sink for its buffer-full event. */
public final class SinkCallback {
    public final AudioOutputSink sink;

    public SinkCallback(AudioOutputSink sink) {
        this.sink = sink;
    }
}
