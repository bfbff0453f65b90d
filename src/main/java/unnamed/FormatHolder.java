/*
 * Each constructor fills only the fields of its own use and leaves the others null or empty, so a
 * holder must be used only in the way it was built. put and remove keep a name in at most one of
 * edited and removed, so the latest call for a name wins.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Several small holders share this class, chosen by constructor. FormatHolder(13) collects edits
 * to a cached resource's metadata (put, remove). FormatHolder(File) is an atomic file: writes go
 * to the primary file while the previous version is kept as a ".bak" backup until the write is
 * complete. format carries a decoded media format for a sample reader.
 */
public final class FormatHolder {
    /**
     * The file constructor sets 0 and the analytics constructor sets -1; the int constructor takes
     * the caller's value.
     */
    public final int kind;

    // kind 13: metadata edits
    public final Map<String, Object> edited = new HashMap<>();
    public final List<String> removed = new ArrayList<>();

    // atomic file
    public final File primaryFile;
    public final File backupFile;

    // sample reading
    public Object format;

    // As an action mode's end callback: the window delegate whose mode it ends.
    public Object i;

    public FormatHolder(int kind) {
        this.kind = kind;
        this.primaryFile = null;
        this.backupFile = null;
    }

    // The analytics events of one batch: which event flags fired and the event time of each.
    public Data flags;
    public android.util.SparseArray eventTimes;

    public FormatHolder(Data flags, android.util.SparseArray eventTimes) {
        this(-1);
        this.flags = flags;
        this.eventTimes = eventTimes;
    }

    public FormatHolder(File file) {
        this.kind = 0;
        this.primaryFile = file;
        // The backup sits beside the file, for example "a.json" gets "a.json.bak".
        this.backupFile = new File(file.getPath() + ".bak");
    }

    public FormatHolder put(long value, String name) {
        // Taking the name out of removed first means a put after a remove of the same name keeps
        // the new value instead of deleting it.
        this.removed.remove(name);
        this.edited.put(name, value);
        return this;
    }

    public FormatHolder put(String value, String name) {
        this.removed.remove(name);
        this.edited.put(name, value);
        return this;
    }

    public FormatHolder remove(String name) {
        // The reverse of put: any pending edit for the name is dropped, and the name is marked for
        // deletion.
        this.edited.remove(name);
        this.removed.add(name);
        return this;
    }

    /**
     * Starts a write: a complete primary file becomes the backup first (unless a backup from an
     * unfinished write is still there), then the primary is opened for writing.
     */
    public AtomicFileOutputStream openOutput() throws IOException {
        if (this.primaryFile.exists()) {
            // A backup that is already there means the previous write never finished. The backup
            // is then the good copy, and the possibly partial primary is deleted.
            if (this.backupFile.exists()) {
                this.primaryFile.delete();
            } else if (!this.primaryFile.renameTo(this.backupFile)) {
                // Only a warning; the write goes ahead without a backup.
                Logs.warn("AtomicFile", "Couldn't rename file " + this.primaryFile + " to backup file " + this.backupFile, null);
            }
        }
        try {
            return new AtomicFileOutputStream(this.primaryFile);
        } catch (FileNotFoundException e) {
            // Opening fails when a parent folder is missing, so the folders are made and the open
            // is tried once more.
            File parent = this.primaryFile.getParentFile();
            // mkdirs also returns false when the folders already exist, and in that case the first
            // failure is reported.
            if (parent == null || !parent.mkdirs()) throw new IOException("Couldn't create " + this.primaryFile, e);
            try {
                return new AtomicFileOutputStream(this.primaryFile);
            } catch (FileNotFoundException e2) {
                throw new IOException("Couldn't create " + this.primaryFile, e2);
            }
        }
    }
}
