/*
 * Keeps one process-wide integer state and a list of listener records, and notifies each listener
 * on its own executor when the state changes. getInstance creates the single instance lazily, and
 * construction submits an initialization task with the context to a database executor. Reads and
 * writes of the state share the lock object.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class ListenerHub {
    public static ListenerHub instance;
    public final Executor executor;
    public final CopyOnWriteArrayList<ListenerRecord> listeners;

    public final Object lock;
    public boolean ready;
    public int state;

    public ListenerHub(Context context) {
        this.executor = DbExecutor.create();
        this.listeners = new CopyOnWriteArrayList<>();
        this.lock = new Object();
        this.state = 0;
        // Initialization runs asynchronously, so getState can still return 0 right after
        // construction.
        executor.execute(new TaskRunnable(this, context, 23));
    }

    public static synchronized ListenerHub getInstance(final Context context) {
        if (instance == null) {
            instance = new ListenerHub(context);
        }
        return instance;
    }

    public final int getState() {
        synchronized (lock) {
            return state;
        }
    }

    /**
     * Drops listeners whose references were cleared, stores the new state and notifies the
     * remaining listeners unless the state was already set to the same value.
     */
    public final void setState(int state) {
        // Records whose referent has been cleared are pruned first. The copy-on-write list allows
        // remove during this iteration.
        for (ListenerRecord listener : listeners) {
            if (listener.reference.get() == null) {
                listeners.remove(listener);
            }
        }
        Iterator<ListenerRecord> iterator;
        synchronized (lock) {
            // The ready flag makes the first call notify even when the value equals the initial 0.
            // Later calls with an unchanged value return early.
            if (ready && this.state == state) {
                return;
            }
            ready = true;
            this.state = state;
            // The iterator is a snapshot taken under the lock, and the notifications are
            // dispatched only after the lock is released.
            iterator = listeners.iterator();
        }
        while (iterator.hasNext()) {
            ListenerRecord listener = iterator.next();
            listener.executor.execute(new ResumeRunnable(listener, 15));
        }
    }
}
