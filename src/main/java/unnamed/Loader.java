/*
 * Groups unrelated helpers, and which fields matter depends on the constructor used. In the keyed
 * runner, execute submits a wrapper that waits on the real task with a timeout, and each run
 * stores a fresh token under its key. deliver posts the outcome but passes it on only if that
 * token is still the current one, so replacing or cancelling a key silently drops late results.
 * Both maps are guarded by the lock on the running map.
 */
package unnamed;

import com.tornerix.android.tv.App;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

/**
 * One name with several roles; each instance serves one of them:
 * <ul>
 * <li>toasts (static toast and showToast);</li>
 * <li>a fixed list of JSON key names, made by {@link #of}; readers match names against names;</li>
 * <li>a keyed task runner, made by {@link #Loader(Class)}: one running task per key;</li>
 * <li>kind 5 holds the application context and its ContentResolver for media session checks;
 * kind 7 is one node of a singly linked list of values (value, next).</li>
 * </ul>
 */
public final class Loader {

    public final int kind;
    public final boolean flag;

    // Kind 5.
    public Object context;
    public Object resolver;

    // Kind 7.
    public Object value;
    public Object next;

    // Key list.
    public final String[] names;

    // Task runner.
    public final Class keyType;
    /**
     * Touched only under the running map's lock, both from callers' threads and from posted
     * deliveries.
     */
    private final Map<Object, Future> running = new HashMap<>();
    private final Map<Object, Object> tokens = new HashMap<>();

    public Loader(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.names = null;
        this.keyType = null;
    }

    /** A task runner whose tasks are keyed by values of keyType (an enum). */
    public Loader(Class keyType) {
        this.kind = -1;
        this.flag = false;
        this.names = null;
        this.keyType = keyType;
    }

    private Loader(String[] names) {
        this.kind = -1;
        this.flag = false;
        this.names = names;
        this.keyType = null;
    }

    // As a saved state registry: the providers whose bundles are saved, by key.
    public final java.util.LinkedHashMap<String, BundleSource> providers = new java.util.LinkedHashMap<>();

    public void registerSavedStateProvider(String key, BundleSource provider) {
        // Duplicate keys are refused. LinkedHashMap keeps providers in the order they were
        // registered.
        if (this.providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        this.providers.put(key, provider);
    }

    /** The key names in the order given; a name's index is what a reader's match returns. */
    public static Loader of(String... names) {
        // The array is cloned, so later changes to the caller's array do not alter the names.
        return new Loader(names.clone());
    }

    public static void toast(String msg) {
        Notify.show(msg);
    }

    public static void toast(int resId) {
        // Does nothing while the application context is not set yet.
        if (App.context != null) Notify.show(App.context.getString(resId));
    }

    public static void showToast(String msg) {
        toast(msg);
    }

    public static void showToast(int resId) {
        toast(resId);
    }

    /**
     * Runs task in the background under key, cancelling the task still running under that key.
     * Its result goes to onSuccess, or its exception to onError, on the main thread. A task that
     * takes longer than timeoutMs is cancelled and onError gets a TimeoutException. Results of
     * a task that was replaced or cancelled meanwhile are dropped.
     */
    public void execute(Object key, long timeoutMs, Callable task, Consumer onSuccess, Consumer onError) {
        // Fails at once with ClassCastException when the key is not a keyType value, before any
        // running task is replaced.
        keyType.cast(key);
        Object token = new Object();
        synchronized (running) {
            // Cancelling and registering happen under one lock, so a delivery racing with this
            // call sees either the old token or the new one, never a gap that lets the old result
            // through.
            cancel(key);
            tokens.put(key, token);
            running.put(key, TaskRunner.executor.submit(() -> {
                // The real work runs as its own future so the wrapper can bound it with a timeout
                // and cancel it. Cancelling the wrapper interrupts its wait, which lands in the
                // last catch.
                Future<Object> work = TaskRunner.executor.submit(task);
                try {
                    Object result = work.get(timeoutMs, TimeUnit.MILLISECONDS);
                    deliver(key, token, onSuccess, result);
                } catch (ExecutionException e) {
                    // The task's own exception, unwrapped from the ExecutionException, goes to
                    // onError.
                    deliver(key, token, onError, e.getCause());
                } catch (TimeoutException e) {
                    work.cancel(true);
                    deliver(key, token, onError, e);
                } catch (InterruptedException | CancellationException e) {
                    // A cancelled or interrupted wrapper stops the work and reports nothing.
                    work.cancel(true);
                }
            }));
        }
    }

    /** Cancels every running task; none of their callbacks run afterwards. */
    public void cancelAll() {
        synchronized (running) {
            // With the tokens cleared, any delivery already posted finds no token and returns.
            for (Future future : running.values()) future.cancel(true);
            running.clear();
            tokens.clear();
        }
    }

    /**
     * Must be called with the running lock held. It also forgets the token, so a result already
     * posted for that key is dropped.
     */
    private void cancel(Object key) {
        Future previous = running.remove(key);
        if (previous != null) previous.cancel(true);
        tokens.remove(key);
    }

    private void deliver(Object key, Object token, Consumer callback, Object value) {
        App.post(() -> {
            synchronized (running) {
                // Identity check: a result from a replaced run carries an older token object and
                // is dropped here.
                if (tokens.get(key) != token) return;
                tokens.remove(key);
                running.remove(key);
            }
            // The callback runs outside the lock, so it can start a new task under the same key.
            callback.accept(value);
        });
    }

    // As the session's permission checker (context set): whether the controller's process holds
    // the permission.
    public boolean hasPermission(ControllerIdentity identity, String permission) {
        // When no process id is known, the check falls back to the package name through
        // PackageManager; otherwise the pid and uid are checked. context must hold a Context.
        if (identity.pid <= 0) {
            return ((android.content.Context) this.context).getPackageManager().checkPermission(permission, identity.packageName)
                    == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        return ((android.content.Context) this.context).checkPermission(permission, identity.pid, identity.uid)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    // As a handler's target (MessageHandler kind 2): message 1 runs the update task, when set.
    public Runnable updateTask;

    public void update() {
        if (this.updateTask != null) {
            this.updateTask.run();
        }
    }
}
