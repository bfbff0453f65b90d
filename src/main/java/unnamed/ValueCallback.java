/*
 * Two unrelated deliveries share this type: timed caption bytes and a Result.
 */
package unnamed;

import com.tornerix.android.tv.bean.Result;

/** Receives caption data for a presentation time, and a search result. */
public interface ValueCallback {
    void updatePosition(long timeUs, ParsableBytes data);

    void deliver(Result result);
}
