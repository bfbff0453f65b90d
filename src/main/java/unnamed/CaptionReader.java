/*
 * Only stores the outputs array as given, not a copy.
 */
package unnamed;

/** Reads closed captions carried in video SEI messages into its outputs, one per caption channel. */
public final class CaptionReader {
    public final SampleOutput[] outputs;

    public CaptionReader(SampleOutput[] outputs) {
        this.outputs = outputs;
    }
}
