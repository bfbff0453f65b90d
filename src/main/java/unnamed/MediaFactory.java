/*
 * Wraps a data source so that every read is timed and counted. open and close pass straight
 * through. Each read that returns bytes reports their count, and the milliseconds it took, to the
 * bandwidth counter.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;

/**
 * The source playback reads media through: it reads from the adapter and reports each read to
 * the bandwidth counter. priority is the loader priority the reads run at.
 */
public final class MediaFactory implements UpstreamSource {
    public final BandwidthCounter bandwidthMeter;
    public final DataSourceFactoryAdapter source;
    public final FlagPolicy policy;
    public final Object listener;
    public final int priority;

    public MediaFactory(BandwidthCounter bandwidthMeter, DataSourceFactoryAdapter source, FlagPolicy policy, Object listener, int priority) {
        this.bandwidthMeter = bandwidthMeter;
        this.source = source;
        this.policy = policy;
        this.listener = listener;
        this.priority = priority;
    }

    @Override
    public long open(Object spec) throws IOException {
        return source.open(spec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Timed with elapsedRealtime, which doesn't jump when the wall clock is changed; a read of
        // 4096 bytes that takes 12 ms reports onBytes(4096, 12).
        long start = SystemClock.elapsedRealtime();
        int read = source.read(buffer, offset, length);
        // Reads that return zero or less report nothing, so they never count as transferred data.
        if (read > 0) {
            bandwidthMeter.onBytes(read, SystemClock.elapsedRealtime() - start);
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
