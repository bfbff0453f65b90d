/*
 * Receives one request's outcome and forwards it only while RequestState.currentId still equals
 * requestId. Mode 0 passes the Result it is given; any other mode turns a Throwable into
 * Result.empty(). In both cases onSuccess is posted to the state's handler through a
 * ResultConsumerTask, and onDone runs on the calling thread.
 */
package unnamed;

import android.os.Handler;

import com.tornerix.android.tv.bean.Result;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Delivers the outcome of one request tagged with requestId. Mode 0 takes a Result. Any other mode
 * takes a Throwable and turns it into Result.empty(), so callbacks see only an empty result, never
 * the error.
 */
public final class RequestResultCallback implements Consumer {
    public final int mode;
    public final RequestState holder;
    public final int requestId;
    public final Consumer onSuccess;
    public final Consumer onDone;

    public RequestResultCallback(RequestState requestState, int requestId, Consumer onSuccess, Consumer onDone, int mode) {
        this.mode = mode;
        this.holder = requestState;
        this.requestId = requestId;
        this.onSuccess = onSuccess;
        this.onDone = onDone;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The mode and onDone are read once into locals, and the switch then picks how obj is
        // cast.
        int mode = this.mode;
        Consumer onDone = this.onDone;
        switch (mode) {
            case 0:
                // In mode 0, obj must be a Result or the cast throws ClassCastException.
                Result result = (Result) obj;
                RequestState requestState = this.holder;
                // The result is dropped once currentId has moved to another id, so a response to
                // an older request reaches neither callback.
                if (((AtomicInteger) requestState.currentId).get() == this.requestId) {
                    Consumer onSuccess = this.onSuccess;
                    // onSuccess is posted to the handler, while onDone runs at once on the calling
                    // thread. onDone therefore does not wait for onSuccess and may run before it.
                    if (onSuccess != null) {
                        ((Handler) requestState.handler).post(new ResultConsumerTask(requestState, this.requestId, onSuccess, result, 0));
                    }
                    if (onDone != null) {
                        onDone.accept(result);
                        return;
                    }
                    return;
                }
                return;
            default:
                // In every mode other than 0, obj must be a Throwable.
                Throwable error = (Throwable) obj;
                RequestState failedState = this.holder;
                if (((AtomicInteger) failedState.currentId).get() == this.requestId) {
                    Objects.toString(error);
                    // A failure is replaced by an empty result, so the callbacks receive the same
                    // type as on success.
                    Result empty = Result.empty();
                    Consumer onEmpty = this.onSuccess;
                    if (onEmpty != null) {
                        ((Handler) failedState.handler).post(new ResultConsumerTask(failedState, this.requestId, onEmpty, empty, 1));
                    }
                    if (onDone != null) {
                        onDone.accept(empty);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
