/*
 * Maps incoming sample timestamps onto an output timeline by adding one offset fixed at the first
 * sample, and can unroll 33-bit 90 kHz timestamps that wrap around. reset chooses the mode:
 * Long.MAX_VALUE means no adjustment, and Long.MAX_VALUE - 1 takes the first output time from a
 * per-thread value set in waitUntilInitialized. Any other value is itself the first output time.
 * All methods synchronize on the instance, and the notifyAll in adjustTimestamp wakes threads
 * blocked in waitUntilInitialized.
 */
package unnamed;

import java.math.RoundingMode;

public final class SampleTimeline {

    public final ThreadLocal threadLocalTimestamp;
    public long firstSampleTimestampUs;
    public long timestampOffsetUs;
    public long lastUnrolledTimestamp;

    public SampleTimeline(long firstSampleTimestampUs) {
        this.threadLocalTimestamp = new ThreadLocal<>();
        reset(firstSampleTimestampUs);
    }

    public synchronized long adjustTimestamp(long timestamp) {
        // The unset value passes through untouched and does not fix the offset.
        if (timestamp == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        if (! hasOffset()) {
            long firstSampleTimestamp = this.firstSampleTimestampUs;
            // Long.MAX_VALUE - 1 means the first time comes from this thread's stored value.
            // getClass throws NullPointerException if this thread never stored one.
            if (firstSampleTimestamp == 9223372036854775806L) {
                Long l = (Long) threadLocalTimestamp.get();
                l.getClass();
                firstSampleTimestamp = (long) l;
            }
            // The offset is chosen so the first timestamp maps exactly to the first sample time.
            // With first 1,000,000 and timestamp 5,000,000 the offset is -4,000,000, and a later
            // 5,500,000 maps to 1,500,000.
            this.timestampOffsetUs = firstSampleTimestamp - timestamp;
            notifyAll();
        }
        // Keeps the pre-offset time in microseconds; the unroll methods convert it back to ticks
        // and use it as their reference.
        this.lastUnrolledTimestamp = timestamp;
        return timestamp + timestampOffsetUs;
    }

    public synchronized long unrollTimestampClosest(long timestampUs) {
        long unrolled, diff1, diff2;
        if (timestampUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        if (this.lastUnrolledTimestamp != -9223372036854775807L) {
            long prevTimestamp = MathUtil.scale(this.lastUnrolledTimestamp, 90000L, 1000000L, RoundingMode.DOWN);
            // Adding 2^32 before dividing by 2^33 rounds the reference to its nearest wrap count.
            unrolled = (4294967296L + prevTimestamp) / 8589934592L;
            diff1 = (unrolled - 1) * 8589934592L + timestampUs;
            diff2 = unrolled * 8589934592L + timestampUs;
            // Picks the candidate nearer the reference. With reference 8,589,934,492 ticks and
            // input 50, the wrap count is 1, and 8,589,934,642 (150 ticks away) beats 50.
            timestampUs = Math.abs(diff1 - prevTimestamp) < Math.abs(diff2 - prevTimestamp)
                ? diff1 : diff2;
        }
        // Converts ticks to microseconds, rounding down: 90,000 ticks becomes 1,000,000.
        long us = MathUtil.scale(timestampUs, 1000000L, 90000L, RoundingMode.DOWN);
        return this.adjustTimestamp(us);
    }

    public synchronized long unrollTimestampFloor(long timestampUs) {
        long unrolled, diff1, diff2;
        if (timestampUs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        if (this.lastUnrolledTimestamp != -9223372036854775807L) {
            long prevTimestamp = MathUtil.scale(this.lastUnrolledTimestamp, 90000L, 1000000L, RoundingMode.DOWN);
            unrolled = prevTimestamp / 8589934592L;
            diff1 = unrolled * 8589934592L + timestampUs;
            diff2 = (unrolled + 1) * 8589934592L + timestampUs;
            // Takes the first candidate not below the reference. With reference 8,589,934,492 and
            // input 50, the wrap count is 0 and 50 is too low, so 8,589,934,642 is used.
            timestampUs = diff1 >= prevTimestamp ? diff1 : diff2;
        }
        long us = MathUtil.scale(timestampUs, 1000000L, 90000L, RoundingMode.DOWN);
        return this.adjustTimestamp(us);
    }

    public synchronized long getFirstSampleTimestampUs() {
        // Both mode values read as unset, since neither is a real first sample time.
        return this.firstSampleTimestampUs == Long.MAX_VALUE || this.firstSampleTimestampUs == 9223372036854775806L
            ? -9223372036854775807L : this.firstSampleTimestampUs;
    }

    public synchronized boolean hasOffset() {
        return this.timestampOffsetUs != -9223372036854775807L;
    }

    public synchronized void reset(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
        // Long.MAX_VALUE sets the offset to 0 at once, so timestamps pass through unchanged.
        // Otherwise the offset waits for the first adjustTimestamp.
        this.timestampOffsetUs = firstSampleTimestampUs == Long.MAX_VALUE ? 0L : -9223372036854775807L;
        // Clearing this makes the next unroll take its input as is, with no wrap count added.
        this.lastUnrolledTimestamp = -9223372036854775807L;
    }

    public synchronized void waitUntilInitialized(boolean enable, long initialOffsetUs) throws InterruptedException {
        // The rest of this method assumes the per-thread mode, which this check tests for.
        Check.checkState(this.firstSampleTimestampUs == 9223372036854775806L);
        if (hasOffset()) {
            return;
        }
        // With enable true, the calling thread stores its start time and returns at once, so its
        // own first adjustTimestamp uses that time. Otherwise the thread blocks until some thread
        // fixes the offset.
        if (enable) {
            this.threadLocalTimestamp.set(initialOffsetUs);
        } else {
            // The loop rechecks after each wakeup, so spurious wakeups are covered as well as
            // notifyAll.
            while (! hasOffset()) {
                wait();
            }
        }
    }
}
