/*
 * Hands data to a Glide DataCallback in one of two modes chosen by type, with source holding the
 * input. Mode 0 reads the File in source into a ByteBuffer through FileBuffers.fromFile. Any other
 * mode passes source through unchanged. getTaskClass reports the data class that matches each
 * mode.
 */
package unnamed;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferFileLoader implements RequestTask {
    public final int type;
    public final Object source;

    public ByteBufferFileLoader(Object obj, int i) {
        this.type = i;
        this.source = obj;
    }

    private final void reset() {
    }

    private final void release() {
    }

    private final void recycle() {
    }

    private final void dispose() {
    }

    @Override
    public final Class getTaskClass() {
        // Type 0 always yields ByteBuffer; any other type answers with the runtime class of
        // source, so source must be non-null then.
        switch (this.type) {
            case 0:
                return ByteBuffer.class;
            default:
                return this.source.getClass();
        }
    }

    @Override
    public final void start() {
        int i = this.type;
    }

    @Override
    public final void cancel() {
        int i = this.type;
    }

    @Override
    public final void enqueue(Priority priority, DataCallback dataCallback) {
        int i = this.type;
        Object obj = this.source;
        switch (i) {
            case 0:
                // A read error reaches the callback as onLoadFailed, so each call ends in exactly
                // one callback, success or failure.
                try {
                    dataCallback.onDataReady(FileBuffers.fromFile((File) obj));
                    return;
                } catch (IOException e) {
                    Log.isLoggable("ByteBufferFileLoader", 3);
                    dataCallback.onLoadFailed(e);
                    return;
                }
            default:
                dataCallback.onDataReady(obj);
                return;
        }
    }

    @Override
    public final int getPriority() {
        switch (this.type) {
            case 0:
                return 1;
            default:
                return 1;
        }
    }
}
