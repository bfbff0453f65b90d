/*
 * Reports one finished load by casting the listener and the dispatcher's holder, then calling the
 * completed or canceled callback with the same state, load and data.
 */
package unnamed;

/**
 * A finished load told to a media source listener, addressed by the dispatcher's window index
 * and period: kind 1 completed, kind 0 canceled.
 */
public final class LoadEventTask implements ListenerCallback {
    public final DanmakuPanel dispatcher;
    public final LoadCounter load;
    public final MediaLoadData data;
    public final int kind;

    public LoadEventTask(DanmakuPanel dispatcher, LoadCounter load, MediaLoadData data, int kind) {
        this.dispatcher = dispatcher;
        this.load = load;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        MediaSourceListener target = (MediaSourceListener) listener;
        // The holder is read when invoke runs, so it reflects the dispatcher at delivery time.
        MediaPeriodId periodId = (MediaPeriodId) dispatcher.holder;
        // Only kind 1 means completed; every other kind, not just 0, reports a cancel.
        if (kind == 1) {
            target.onLoadCompleted(dispatcher.state, periodId, load, data);
        } else {
            target.onLoadCanceled(dispatcher.state, periodId, load, data);
        }
    }
}
