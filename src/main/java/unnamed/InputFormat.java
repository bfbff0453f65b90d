/*
 * An immutable audio input description.
 */
package unnamed;

/** The format of the input a processor was given: sample rate, channel count and encoding. */
public final class InputFormat {
    public final int sampleRate;
    public final int channelCount;
    public final int encoding;

    public InputFormat(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }

    @Override
    public String toString() {
        // Example output: "AudioFormat[sampleRate=44100, channelCount=2, encoding=…]".
        return "AudioFormat[sampleRate=" + sampleRate + ", channelCount=" + channelCount + ", encoding=" + encoding + "]";
    }
}
