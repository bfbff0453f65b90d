/*
 * Keeps the last loaded description and hands this task to the processor whenever process or
 * update is called, so the processor reads manifest, lastTimeUs and timeResolved from the task.
 * load must succeed once before processing does anything.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

/**
 * A stream whose description is loaded (load) and then applied (process); update applies the
 * last loaded description again, e.g. after the server time offset (lastTimeUs) became known.
 */
public final class StreamTask {
    public final Callable<Object> loader;
    public final Consumer<StreamTask> processor;
    public Object manifest;
    public IOException loadError;
    // The server's time, or the unset time (Long.MIN_VALUE + 1) while it is not known.
    public long lastTimeUs = -9223372036854775807L;
    public boolean timeResolved;

    public StreamTask(Callable<Object> loader, Consumer<StreamTask> processor) {
        this.loader = loader;
        this.processor = processor;
    }

    public void load(boolean isRetry) throws Exception {
        // If the loader throws, the exception reaches the caller and the last manifest and
        // loadError stay as they were.
        this.manifest = this.loader.call();
        this.loadError = null;
    }

    public void process() {
        // Before the first successful load there is nothing to apply, so update only stores the
        // flag.
        if (this.manifest != null) {
            this.processor.accept(this);
        }
    }

    public void update(boolean timeResolved) {
        // Stored first, so the processor sees the new flag.
        this.timeResolved = timeResolved;
        process();
    }
}
