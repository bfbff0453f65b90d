/*
 * Opens a FileInputStream on the file when enqueue is called and hands it to the callback. The
 * stream is kept in a field so cancel can close it later. Priority is fixed at 1, and start does
 * nothing.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Opens a local file as a stream for a load, and closes it when the load is done. */
public final class FileFetcher implements RequestTask {
    public final File file;
    public final MultiTypeHandler opener;
    public InputStream stream;

    public FileFetcher(File file, MultiTypeHandler opener, int kind) {
        this.file = file;
        this.opener = opener;
    }

    @Override
    public Class getTaskClass() {
        return InputStream.class;
    }

    @Override
    public void enqueue(Priority priority, DataCallback dataCallback) {
        try {
            // A missing file is reported through onLoadFailed rather than thrown; anything the
            // callback itself throws is not caught.
            stream = new FileInputStream(file);
            dataCallback.onDataReady(stream);
        } catch (FileNotFoundException e) {
            dataCallback.onLoadFailed(e);
        }
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public void cancel() {
        // Nothing to close when enqueue never ran or could not open the file.
        if (stream == null) return;
        try {
            // Close errors are swallowed, and the field keeps its reference afterwards.
            stream.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void start() {
    }
}
