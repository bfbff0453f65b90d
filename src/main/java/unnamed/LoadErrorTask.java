/*
 * Reports one failed load. invoke casts the listener and the dispatcher's holder to media-source
 * types, then passes on the state, load details, error and cancel flag.
 */
package unnamed;

import java.io.IOException;

/** A failed load told to a media source listener, with whether the load was canceled. */
public final class LoadErrorTask implements ListenerCallback {
    public final DanmakuPanel dispatcher;
    public final LoadCounter load;
    public final MediaLoadData data;
    public final IOException error;
    public final boolean wasCanceled;

    public LoadErrorTask(DanmakuPanel dispatcher, LoadCounter load, MediaLoadData data, IOException error, boolean wasCanceled) {
        this.dispatcher = dispatcher;
        this.load = load;
        this.data = data;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    /**
     * Throws ClassCastException if the listener is not a MediaSourceListener or the holder is not
     * a MediaPeriodId. The dispatcher's fields are read when invoke runs, not when the task is
     * built.
     */
    @Override
    public void invoke(Object listener) {
        ((MediaSourceListener) listener).onLoadError(dispatcher.state, (MediaPeriodId) dispatcher.holder, load, data, error, wasCanceled);
    }
}
