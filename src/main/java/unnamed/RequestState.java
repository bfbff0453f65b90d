package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tornerix.android.tv.bean.Result;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * A screen's requests: each new one supersedes the last, whose answer is then dropped. A failed
 * request answers an empty Result.
 */
public final class RequestState {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public final AtomicInteger currentId = new AtomicInteger();
    public final Handler handler = new Handler(Looper.getMainLooper());

    // onSuccess runs on the main thread; onDone runs on the worker with the same Result.
    public void execute(Callable<Result> request, Consumer<Result> onSuccess, Consumer<Result> onDone) {
        int id = currentId.incrementAndGet();
        CompletableFuture.supplyAsync(() -> {
            try {
                return request.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, executor).whenComplete((result, error) -> {
            if (error == null) new ResultCallback3(this, id, onSuccess, onDone, 0).accept(result);
            else new ResultCallback3(this, id, onSuccess, onDone, 1).accept(error);
        });
    }
}
