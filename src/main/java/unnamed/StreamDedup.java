/*
 * Checks a stream list for an entry that would look the same to the user before another is added.
 */
package unnamed;

import java.util.List;

/**
 * Keeps a stream list free of entries that play the same way.
 */
public final class StreamDedup {

    private StreamDedup() {
    }

    /**
     * True when list holds an entry with the same codec, delivery, content kind and bitrate as
     * stream; such an entry would be a duplicate to the user.
     */
    public static boolean containsSimilar(AudioEntry stream, List<?> list) {
        // A null list counts as empty.
        if (list == null) return false;
        for (Object item : list) {
            // Items of other types are skipped, so a mixed list is allowed; stream must be
            // non-null once an AudioEntry is compared.
            if (!(item instanceof AudioEntry)) continue;
            AudioEntry other = (AudioEntry) item;
            // All four fields must agree; entries that differ only in bitrate both stay.
            if (other.codec == stream.codec && other.delivery == stream.delivery && other.contentIsUrl == stream.contentIsUrl && other.bitrate == stream.bitrate) return true;
        }
        return false;
    }
}
