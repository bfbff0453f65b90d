/*
 * run blocks on the Future through getResultOrNull, so it belongs on a thread that may wait. The
 * value, or null on failure, goes to the sink's complete.
 */
package unnamed;

import java.util.concurrent.Future;

/**
 * Kind 0 hands the value of a finished result to a sink; a failed result gives null.
 */
public final class ResultForwarder implements Runnable {
    public final int kind;
    public final Future source;
    public final ResultSink sink;

    public ResultForwarder(Future source, ResultSink sink, int kind) {
        this.kind = kind;
        this.source = source;
        this.sink = sink;
    }

    @Override
    public void run() {
        this.sink.complete(PlayerController.getResultOrNull(this.source));
    }
}
