package unnamed;

import android.os.Bundle;

/**
 * Receiver for bundles, events and samples, with start, flush, release and shutdown steps.
 */
public interface EventSink2 {
    void flush();
    void logEvent(Bundle bundle);
    void release();
    void shutdown();
    void start();
    void writeEvent(int index, EventPayload payload, long time, int flags);
    void writeSample(int index, int count, long time, int flags);
}
