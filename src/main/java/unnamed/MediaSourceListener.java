/*
 * Receives a media source's load and format events. Every method does nothing by default, so a
 * listener overrides only the events it needs.
 */
package unnamed;

import java.io.IOException;

/** Load and format events of a media source, addressed by window index and period id. */
public interface MediaSourceListener {
    default void onFormatChanged(int windowIndex, MediaPeriodId periodId, MediaLoadData data) {
    }

    default void onLoadStarted(int windowIndex, MediaPeriodId periodId, LoadCounter load, MediaLoadData data, int retryCount) {
    }

    default void onLoadCompleted(int windowIndex, MediaPeriodId periodId, LoadCounter load, MediaLoadData data) {
    }

    default void onLoadCanceled(int windowIndex, MediaPeriodId periodId, LoadCounter load, MediaLoadData data) {
    }

    /**
     * wasCanceled tells whether the failed load was also canceled.
     */
    default void onLoadError(int windowIndex, MediaPeriodId periodId, LoadCounter load, MediaLoadData data, IOException error, boolean wasCanceled) {
    }

    default void onUpstreamDiscarded(int windowIndex, MediaPeriodId periodId, MediaLoadData data) {
    }
}
