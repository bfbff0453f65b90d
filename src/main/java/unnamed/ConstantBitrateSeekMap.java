/*
 * Maps byte positions in a constant-bitrate stream to playback times, and treats a total size of
 * -1 as unknown so that no duration is reported. The constructor passes every value to BaseSeekMap
 * and keeps its own copies, which the bitrate and duration getters read.
 */
package unnamed;

import androidx.media3.common.C;

public final class ConstantBitrateSeekMap extends BaseSeekMap implements InvertibleSeekMap {

    public final long totalSize;
    public final boolean isVbr;
    public final int bitrate;
    public final int frameSize;
    public final long dataSize;
    public ConstantBitrateSeekMap(final long totalSize1, final long dataSize2, final int bitrate1, final int frameSize2, final boolean b, final boolean b2) {
        super(totalSize1, dataSize2, bitrate1, frameSize2, b, b2);
        dataSize = dataSize2;
        bitrate = bitrate1;
        frameSize = frameSize2;
        isVbr = b;
        totalSize = ((totalSize1 == -1L) ? -1 : totalSize1);
    }

    @Override
    public final int getBitrate() {
        return bitrate;
    }


    @Override
    public final long getDurationUs() {
        // Returns the time at the stored total size, or unset when the size is unknown.
        return (totalSize == -1L) ? C.TIME_UNSET : getTimeUs(totalSize);
    }

    @Override
    public final long getTimeUs(final long n) {
        // Takes the bytes past the data start, multiplies by 8,000,000 (bits per byte times
        // microseconds per second), and divides by averageBitrate as bits per second; positions
        // before the start clamp to 0. Example: 1,000,000 bytes at 128,000 gives 62,500,000 us.
        return Math.max(0L, n - dataStartPosition) * 8000000L / averageBitrate;
    }
}
