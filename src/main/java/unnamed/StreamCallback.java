/*
 * Ties a stream event callback to the output sink that created it.
 */
package unnamed;

/** The audio track's stream event callback of an output sink; only the sink's active one reports. */
public final class StreamCallback {
    public final AudioOutputSink sink;

    public StreamCallback(AudioOutputSink sink) {
        this.sink = sink;
    }
}
