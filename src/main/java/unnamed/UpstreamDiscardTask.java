/*
 * Captures the arguments of one onUpstreamDiscarded call so it can be replayed on each listener.
 */
package unnamed;

/** Media discarded upstream told to a media source listener. Kind 4 is the only kind. */
public final class UpstreamDiscardTask implements ListenerCallback {
    public final int kind;
    public final DanmakuPanel dispatcher;
    public final PeriodId periodId;
    public final MediaLoadData data;

    public UpstreamDiscardTask(int kind, DanmakuPanel dispatcher, PeriodId periodId, MediaLoadData data) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.periodId = periodId;
        this.data = data;
    }

    /**
     * The cast is unchecked, and dispatcher.state is read at invoke time, not at construction.
     */
    @Override
    public void invoke(Object listener) {
        ((MediaSourceListener) listener).onUpstreamDiscarded(dispatcher.state, periodId, data);
    }
}
