/*
 * Maps times to byte positions in audio data stored as fixed-size blocks from dataStart: the
 * constructor works out the frame count and duration once, getSeekPoints turns a time into one or
 * two block-aligned positions, and indexToTimeUs turns a frame index back into microseconds. Every
 * position it returns is dataStart plus a whole number of blocks.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekMap.SeekPoints;
import androidx.media3.extractor.SeekPoint;

import java.math.RoundingMode;

public final class WavSeekMap implements SeekMap {
    public final AudioFormatInfo format;
    public final int frameSize;
    public final long dataStart;
    public final long frameCount;
    public final long durationUs;

    public WavSeekMap(AudioFormatInfo format, int frameSize, long dataStart, long dataSize) {
        this.format = format;
        this.frameSize = frameSize;
        this.dataStart = dataStart;
        // Counts whole blocks after dataStart. dataSize 10044, dataStart 44 and blockSize 4 give
        // 2500 frames.
        long frameCount = (dataSize - dataStart) / format.blockSize;
        this.frameCount = frameCount;
        // The duration is the time of the index just past the last frame, where the data ends.
        this.durationUs = indexToTimeUs(frameCount);
    }

    @Override
    public boolean isSeekable() {
        // Any time can be mapped by arithmetic alone, so seeking is always offered.
        return true;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        AudioFormatInfo format = this.format;
        // Converts time to a frame index, clamped to 0..frameCount-1. For example, 2 s at 44100 Hz
        // with frameSize 1 gives 88200.
        long indexMs = (timeUs * format.sampleRate) / (this.frameSize * 1000000L);
        // A negative time lands on frame 0, a time past the end on the last frame.
        long frame = ArrayUtil.clamp(indexMs, 0L, this.frameCount - 1);
        long seekPosition = this.dataStart + (frame * format.blockSize);
        long seekTimeUs = indexToTimeUs(frame);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
        // When the snapped frame is earlier than the requested time and is not the last frame, the
        // next frame is also returned so the two bracket the time.
        if (seekTimeUs < timeUs && frame != this.frameCount - 1) {
            long nextFrame = frame + 1L;
            return new SeekPoints(
                    seekPoint,
                    new SeekPoint(
                            indexToTimeUs(nextFrame),
                            this.dataStart + (nextFrame * this.format.blockSize)));
        }
        // When the time falls exactly on a frame, or the frame is the last, the same point fills
        // both slots.
        return new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    public final long indexToTimeUs(long index) {
        long bytesPerSecond = index * this.frameSize;
        long outputSampleRate = this.format.sampleRate;
        String info = ArrayUtil.INFO;
        // Computes index * frameSize * 1000000 / sampleRate, rounded down.
        return ArrayUtil.multiplyDivide(bytesPerSecond, 1000000L, outputSampleRate, RoundingMode.DOWN);
    }
}
