/*
 * Wraps an UpstreamSource: open and close pass straight through, while read adds each returned
 * byte count to bytesRead.
 */
package unnamed;

import java.io.IOException;

/** Passes reads to the upstream source and counts the bytes read since the last reset. */
public final class CountingSource implements UpstreamSource {
    public final UpstreamSource upstream;
    /**
     * Accumulates across every open; nothing in this class sets it back to zero.
     */
    public long bytesRead;

    public CountingSource(UpstreamSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public long open(Object spec) throws IOException {
        return this.upstream.open(spec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = this.upstream.read(buffer, offset, length);
        // A -1 marks end of input and must not be added, or the total would drop by one.
        if (read != -1) {
            this.bytesRead += read;
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        this.upstream.close();
    }
}
