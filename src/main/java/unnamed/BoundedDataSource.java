package unnamed;

import android.net.Uri;

import java.util.Map;

public final class BoundedDataSource implements o60 {

    public boolean endOfStream;
    public long bytesRemaining;
    public final o60 upstream;

    public BoundedDataSource(o60 upstream, cn sink) {
        this.upstream = upstream;
        sink.getClass();
    }

    @Override
    public final long open(v60 dataSpec) {
        long max = this.upstream.open(dataSpec);
        // Holds the length reported by upstream; 0 marks an empty source and makes read return -1
        // at once.
        this.bytesRemaining = max;
        if (max == 0) {
            return 0;
        }
        // An unbounded request is narrowed to the length the upstream reported.
        if (dataSpec.g == -1 && max != -1) {
            dataSpec.d(0L, max);
        }
        this.endOfStream = true;
        throw null;
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        // After an empty open there is nothing to read, so end of stream is reported without
        // asking upstream.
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
    public final void addTransferListener(u80 listener) {
        listener.getClass();
        this.upstream.addTransferListener(listener);
    }

    @Override
    public final Map u() {
        return this.upstream.u();
    }

    @Override
    public final void close() {
        try {
            this.upstream.close();
        } finally {
            // The flag is cleared before the throw so a second close does not repeat it.
            if (this.endOfStream) {
                this.endOfStream = false;
                throw null;
            }
        }
    }
}
