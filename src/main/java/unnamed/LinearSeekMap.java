/*
 * Seek map that treats the stream as a fixed number of equal blocks spread evenly over the
 * duration, so any seek time maps linearly to the start of one block.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekMap.SeekPoints;
import androidx.media3.extractor.SeekPoint;

public final class LinearSeekMap implements SeekMap {
    public final long blockCount;
    public final long durationUs;

    public LinearSeekMap(long blockCount, long durationUs) {
        this.blockCount = blockCount;
        this.durationUs = durationUs;
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        long duration = this.durationUs;
        long max = Math.max(0, Math.min(timeUs, duration));
        long blocks = this.blockCount;
        long blockTimeUs = 0;
        // The time is clamped to the range 0 to duration, then rounded down to a whole block for
        // both offset and time, and one point serves as both seek points. Example: 100 blocks, 10
        // s, seek to 2.55 s gives block 25, position 51200, time 2.5 s; a zero duration always
        // gives block 0.
        long blockIndex = duration > 0 ? (max * blocks) / duration : 0;
        // blocks are 2048 bytes long
        long position = 2048 * blockIndex;
        if (blocks > 0) {
            blockTimeUs = (blockIndex * duration) / blocks;
        }
        SeekPoint seekPoint = new SeekPoint(blockTimeUs, position);
        return new SeekPoints(seekPoint, seekPoint);
    }
}
