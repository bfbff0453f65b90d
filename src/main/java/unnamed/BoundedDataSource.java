/*
 * Wraps another media DataSource. On open it stores the length the upstream reports in
 * bytesRemaining and can set the endOfStream flag, which close later checks and clears. URI,
 * response headers and transfer listeners are passed straight through to the upstream instance.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.DataSink;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.util.Map;

public final class BoundedDataSource implements DataSource {

    public boolean endOfStream;
    public long bytesRemaining;
    public final DataSource upstream;

    public BoundedDataSource(DataSource upstream, DataSink sink) {
        this.upstream = upstream;
        sink.getClass();
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        // The upstream's return value is the length it resolved, which may be C.LENGTH_UNSET (-1).
        // A zero length returns from open at once and leaves endOfStream untouched.
        long max = this.upstream.open(dataSpec);
        this.bytesRemaining = max;
        if (max == 0) {
            return 0;
        }
        // A sub-range from 0 to the reported length is built only when the request had no length
        // of its own but the upstream reported one. For example, a request of length -1 with an
        // upstream length of 4096 gives the range 0..4096.
        if (dataSpec.length == -1 && max != -1) {
            dataSpec.subrange(0L, max);
        }
        this.endOfStream = true;
        throw null;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        // Once bytesRemaining is zero, read reports end of input with -1 (C.RESULT_END_OF_INPUT)
        // without calling the upstream.
        if (this.bytesRemaining == 0) {
            return -1;
        }
        int read = this.upstream.read(bArr, i, i2);
        if (read > 0) {
            throw null;
        }
        return read;
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final void addTransferListener(TransferListener listener) {
        listener.getClass();
        this.upstream.addTransferListener(listener);
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final void close() throws IOException {
        // The upstream is closed first, and the finally block checks the flag even when that close
        // throws.
        try {
            this.upstream.close();
        } finally {
            if (this.endOfStream) {
                this.endOfStream = false;
                throw null;
            }
        }
    }
}
