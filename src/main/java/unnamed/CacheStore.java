/*
 * Subclasses implement all three operations; flush and compact may throw IOException,
 * shouldCompact declares no checked exception, and file and writeCount are plain public fields.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * A disk cache kept in a journal file: it writes pending entries out and compacts the journal when
 * it holds too many redundant writes.
 */
public abstract class CacheStore {
    public File file;
    public int writeCount;

    public abstract void flush() throws IOException;

    public abstract boolean shouldCompact();

    public abstract void compact() throws IOException;
}
