/*
 * Declares the lifecycle steps and two write paths: one with plain sample counts, one carrying
 * CryptoInfo for encrypted payloads.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.decoder.CryptoInfo;

/**
 * Receiver for bundles, events and samples, with start, flush, release and shutdown steps.
 */
public interface CodecBufferEnqueuer {
    void flush();
    void logEvent(Bundle bundle);
    void release();
    void shutdown();
    void start();
    void writeEvent(int index, CryptoInfo payload, long time, int flags);
    void writeSample(int index, int count, long time, int flags);
}
