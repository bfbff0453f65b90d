/*
 * Carries one load-started event so that a dispatcher can hand it to each listener through invoke.
 */
package unnamed;

/** A started load told to a media source listener, with how often it was retried. */
public final class LoadStartedTask implements ListenerCallback {
    public final DanmakuPanel dispatcher;
    public final LoadCounter load;
    public final MediaLoadData data;
    public final int retryCount;

    public LoadStartedTask(DanmakuPanel dispatcher, LoadCounter load, MediaLoadData data, int retryCount) {
        this.dispatcher = dispatcher;
        this.load = load;
        this.data = data;
        this.retryCount = retryCount;
    }

    /**
     * Each listener must be a MediaSourceListener and the dispatcher's holder a MediaPeriodId, or
     * the casts throw. The retry count is passed through unchanged.
     */
    @Override
    public void invoke(Object listener) {
        ((MediaSourceListener) listener).onLoadStarted(dispatcher.state, (MediaPeriodId) dispatcher.holder, load, data, retryCount);
    }
}
