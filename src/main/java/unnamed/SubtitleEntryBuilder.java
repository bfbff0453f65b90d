/*
 * Mutable fields that callers set directly before passing the builder to the SubtitleEntry
 * constructor, which copies them.
 */
package unnamed;

import android.net.Uri;

/** Builds a SubtitleEntry. */
public final class SubtitleEntryBuilder {
    public Uri uri;
    public String mimeType;
    public String language;
    public int selectionFlags;
    public int roleFlags;
    public String label;
    public String id;
}
