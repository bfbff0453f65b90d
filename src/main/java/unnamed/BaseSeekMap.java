package unnamed;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

/**
 * Seeks in a stream of constant bitrate: frames of frameSize bytes from dataStartPosition on.
 * Seekable when the input length is known, or when seeks are allowed without it.
 */
public class BaseSeekMap implements SeekMap {
    public final long inputLength;
    public final long dataStartPosition;
    public final int averageBitrate;
    public final int frameSize;
    public final boolean allowSeeksIfLengthUnknown;
    public final long dataSize;
    public final long durationUs;

    public BaseSeekMap(long inputLength, long dataStartPosition, int averageBitrate, int frameSize, boolean allowSeeksIfLengthUnknown, boolean unused) {
        this.inputLength = inputLength;
        this.dataStartPosition = dataStartPosition;
        this.averageBitrate = averageBitrate;
        this.frameSize = frameSize == -1 ? 1 : frameSize;
        this.allowSeeksIfLengthUnknown = allowSeeksIfLengthUnknown;
        if (inputLength == -1) {
            this.dataSize = -1;
            this.durationUs = -9223372036854775807L;
        } else {
            this.dataSize = inputLength - dataStartPosition;
            this.durationUs = Math.max(0L, inputLength - dataStartPosition) * 8000000L / averageBitrate;
        }
    }

    @Override
    public boolean isSeekable() {
        return this.dataSize != -1 || this.allowSeeksIfLengthUnknown;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        if (this.dataSize == -1 && !this.allowSeeksIfLengthUnknown) {
            return new SeekMap.SeekPoints(new SeekPoint(0, this.dataStartPosition));
        }
        long position = framePosition(timeUs);
        SeekPoint point = new SeekPoint(Math.max(0L, position - this.dataStartPosition) * 8000000L / this.averageBitrate, position);
        if (this.dataSize != -1 && point.timeUs < timeUs && position + this.frameSize < this.inputLength) {
            long next = position + this.frameSize;
            return new SeekMap.SeekPoints(point, new SeekPoint(Math.max(0L, next - this.dataStartPosition) * 8000000L / this.averageBitrate, next));
        }
        return new SeekMap.SeekPoints(point);
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    private long framePosition(long timeUs) {
        long offset = timeUs * this.averageBitrate / 8000000L / this.frameSize * this.frameSize;
        if (this.dataSize != -1) {
            offset = Math.min(offset, this.dataSize - this.frameSize);
        }
        return this.dataStartPosition + Math.max(offset, 0);
    }
}
