/*
 * A Glide data fetcher for data already in memory; it delivers the data at once in enqueue.
 */
package unnamed;

import android.util.Base64;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;

/** Hands over data the model already holds: a byte array as a ByteBuffer, a data uri's payload as a stream. */
public final class InlineDataFetcher implements RequestTask {
    public final Object model;
    public final ActivityCallback converter;

    public InlineDataFetcher(byte[] bytes, ActivityCallback converter, int kind) {
        this.model = bytes;
        this.converter = converter;
    }

    public InlineDataFetcher(String dataUri, ActivityCallback converter) {
        this.model = dataUri;
        this.converter = converter;
    }

    @Override
    public Class getTaskClass() {
        // The class tells Glide which type onDataReady will deliver: a ByteBuffer for bytes and a
        // stream for a data URI.
        return model instanceof byte[] ? ByteBuffer.class : ByteArrayInputStream.class;
    }

    @Override
    public void enqueue(Priority priority, DataCallback dataCallback) {
        if (model instanceof byte[]) {
            // wrap shares the array without copying it.
            dataCallback.onDataReady(ByteBuffer.wrap((byte[]) model));
            return;
        }
        // "data:image/png;base64,AAAA": the payload follows the first comma.
        String uri = (String) model;
        int comma = uri.indexOf(',');
        // Only base64 data URIs are accepted: "data:text/plain,hi" fails because ";base64" does
        // not come before the comma.
        if (comma < 0 || !uri.substring(0, comma).endsWith(";base64")) {
            dataCallback.onLoadFailed(new IllegalArgumentException("Not a base64 image data URL"));
            return;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which is passed on
            // as a load failure.
            dataCallback.onDataReady(new ByteArrayInputStream(Base64.decode(uri.substring(comma + 1), Base64.DEFAULT)));
        } catch (IllegalArgumentException e) {
            dataCallback.onLoadFailed(e);
        }
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void start() {
    }
}
