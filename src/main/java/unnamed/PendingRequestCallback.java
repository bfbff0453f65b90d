/*
 * Completion listener for one keyed composition load. It handles both a composition (mode 0) and
 * an error (any other mode) the same way. It removes its key from the shared
 * CompositionTasks.taskCache and marks the shared done flag true. If no tasks remain, it calls
 * CompositionTasks.notifyIdle.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PendingRequestCallback implements LottieListener {

  public final int mode;

  public final String key;
  public final AtomicBoolean done;

  public PendingRequestCallback(String key, AtomicBoolean done, int mode) {

    this.mode = mode;

    this.key = key;
    this.done = done;
  }

  @Override
  public void onResult(Object result) {

    switch (mode) {
      case 0: {

        // A result of another type throws ClassCastException before the cache is touched.
        LottieComposition composition = (LottieComposition) result;

        HashMap taskCache = CompositionTasks.taskCache;
        taskCache.remove(key);
        done.set(true);
        // notifyIdle fires when this removal emptied the cache, or when the cache was already
        // empty.
        if (taskCache.size() == 0) {
          CompositionTasks.notifyIdle();
        }
        break;
      }
      default: {

        Throwable error = (Throwable) result;

        HashMap taskCache = CompositionTasks.taskCache;
        taskCache.remove(key);
        done.set(true);

        if (taskCache.size() == 0) {
          CompositionTasks.notifyIdle();
        }
        break;
      }
    }
  }
}
