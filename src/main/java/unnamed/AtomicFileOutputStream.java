/*
 * Wraps a FileOutputStream so that close flushes, asks the system to sync the file descriptor to
 * storage, and then closes. All write and flush calls pass straight through to the wrapped stream.
 * The closed flag turns every close after the first into a no-op.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class AtomicFileOutputStream extends OutputStream {
    public boolean closed = false;
    public final FileOutputStream fileStream;

    public AtomicFileOutputStream(File file) throws FileNotFoundException {
        this.fileStream = new FileOutputStream(file);
    }

    @Override
    public final void close() throws IOException {
        FileOutputStream fileStream = this.fileStream;
        if (this.closed) {
            return;
        }
        // The flag is set before flushing, so a second close returns early even if the first one
        // threw from flush or close.
        this.closed = true;
        flush();
        // A failed sync is only logged. The stream is still closed, so the caller gets no error
        // for it.
        try {
            fileStream.getFD().sync();
        } catch (IOException e) {
            Logs.warn("AtomicFile", "Failed to sync file descriptor:", e);
        }
        fileStream.close();
    }

    @Override
    public final void flush() throws IOException {
        this.fileStream.flush();
    }

    @Override
    public final void write(int oneByte) throws IOException {
        this.fileStream.write(oneByte);
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        this.fileStream.write(buffer);
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) throws IOException {
        this.fileStream.write(buffer, offset, length);
    }
}
