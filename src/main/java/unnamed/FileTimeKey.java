/*
 * Returns lastModified whatever kind holds, so an ascending sort puts the oldest files first; a
 * missing file gives 0.
 */
package unnamed;

import java.io.File;
import java.util.function.ToLongFunction;

/**
 * A sort key of a file, by kind: 1 its last-modified time, so the oldest files come first.
 */
public final class FileTimeKey implements ToLongFunction<File> {

    public final int kind;

    public FileTimeKey(int kind) {
        this.kind = kind;
    }

    @Override
    public long applyAsLong(File file) {
        return file.lastModified();
    }
}
