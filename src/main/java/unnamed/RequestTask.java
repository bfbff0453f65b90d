/*
 * Contract for a task that can be started, cancelled and enqueued with a Glide priority and data
 * callback.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;

public interface RequestTask {
    void cancel();

    Class getTaskClass();

    void enqueue(Priority priority, DataCallback dataCallback);

    int getPriority();

    void start();
}
