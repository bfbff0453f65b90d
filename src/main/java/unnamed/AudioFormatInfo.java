/*
 * Holds a WAV stream's sample rate and block size, both fixed in the constructor.
 */
package unnamed;

/** A WAV stream's format: sample rate and the bytes of one block (a frame of all channels). */
public final class AudioFormatInfo {
    public final int sampleRate;
    public final int blockSize;

    public AudioFormatInfo(int sampleRate, int blockSize) {
        this.sampleRate = sampleRate;
        this.blockSize = blockSize;
    }
}
