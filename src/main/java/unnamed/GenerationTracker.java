/*
 * Gives subclasses an atomic generation counter and a main-looper Handler; they implement dispatch
 * for a given generation number.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Work posted for a generation is dropped once a newer generation has started; dispatch runs on
 * the handler's (main) thread.
 */
public abstract class GenerationTracker {
    public final AtomicInteger generation = new AtomicInteger();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void dispatch(int generation);
}
