/*
 * Forwards the first five arguments to media3's ConstantBitrateSeekMap, which does the seeking.
 * dataStartPosition and averageBitrate are also kept as public fields for readers.
 */
package unnamed;

/**
 * Seeks in a stream of constant bitrate: media3's own ConstantBitrateSeekMap, under the name the
 * app's copy extends. It keeps the data start and the bitrate that the copy reads; the last flag
 * is not used.
 */
public class BaseSeekMap extends androidx.media3.extractor.ConstantBitrateSeekMap {
    public final long dataStartPosition;
    public final int averageBitrate;

    public BaseSeekMap(long inputLength, long dataStartPosition, int averageBitrate, int frameSize, boolean allowSeeksIfLengthUnknown, boolean unused) {
        super(inputLength, dataStartPosition, averageBitrate, frameSize, allowSeeksIfLengthUnknown);
        this.dataStartPosition = dataStartPosition;
        this.averageBitrate = averageBitrate;
    }
}
