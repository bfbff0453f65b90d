/*
 * A buffered stream that can be reused across targets. close flushes and closes the current
 * target, and reset swaps in a new target with an empty buffer. Each reset must follow a close.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A buffered output stream whose buffer can be reused for the next file: reset points it at a new
 * target. Closing flushes and closes the target, and a later reset may reopen the stream.
 */
public final class AtomicFileOutput extends BufferedOutputStream {
    private boolean closed;

    public AtomicFileOutput(OutputStream out) {
        super(out);
    }

    public void reset(OutputStream out) {
        // Check.require is given the closed flag, so reset expects the stream to have been closed
        // first.
        Check.require(this.closed);
        this.out = out;
        // Clearing count drops any bytes left in the buffer, so none of them reach the new target.
        this.count = 0;
        this.closed = false;
    }

    @Override
    public void close() throws IOException {
        // The flag is set before flushing, so reset is allowed even when flush or close throws.
        this.closed = true;
        Throwable error = null;
        try {
            flush();
        } catch (Throwable e) {
            error = e;
        }
        // The target is closed even if the flush failed. The first error is kept and rethrown
        // afterwards.
        try {
            this.out.close();
        } catch (Throwable e) {
            if (error == null) error = e;
        }
        if (error instanceof IOException) throw (IOException) error;
        if (error instanceof RuntimeException) throw (RuntimeException) error;
        // Any other Throwable, such as an Error, is rethrown wrapped in an IOException.
        if (error != null) throw new IOException(error);
    }
}
