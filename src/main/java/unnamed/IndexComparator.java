/*
 * Picks a comparison by kind: backup files by modification time, or subtitle cues by start.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Orders, by kind: 0 backup files newest first (by modification time); 29 subtitle cues by start
 * time.
 */
public final class IndexComparator implements Comparator {
    public final int kind;

    public IndexComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // The arguments are swapped to get descending order; Long.compare avoids the
                // overflow that subtracting times could cause.
                return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
            default:
                // Every kind other than 0 casts to CueEntry, so the elements must be cues or a
                // ClassCastException follows.
                return Long.compare(((CueEntry) first).startTimeUs, ((CueEntry) second).startTimeUs);
        }
    }
}
