/*
 * Shared by all requests of one screen. Moving currentId to a new id makes every answer still
 * pending for an older id get dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A screen's request counter, as RequestResultCallback and ResultConsumerTask read it: an answer is
 * delivered on handler only while currentId still holds the id of the request it answers.
 */
public final class RequestState {

    /**
     * Starts at 0; callbacks compare their requestId with this value at the moment an answer
     * arrives.
     */
    public final AtomicInteger currentId = new AtomicInteger();
    /**
     * Bound to the main looper, so success callbacks run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
}
