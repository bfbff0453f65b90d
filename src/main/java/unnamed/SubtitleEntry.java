/*
 * A fixed copy of a SubtitleEntryBuilder. The constructor copies every builder field once, so
 * later changes to the builder do not reach the entry. Fields never set on the builder arrive as
 * null or zero.
 */
package unnamed;

import android.net.Uri;

/** A side-loaded subtitle track of an item: where it is and how it is labelled. */
public class SubtitleEntry {
    public final Uri uri;
    public final String mimeType;
    public final String language;
    public final int selectionFlags;
    public final int roleFlags;
    public final String label;
    public final String id;

    public SubtitleEntry(SubtitleEntryBuilder builder) {
        this.uri = builder.uri;
        this.mimeType = builder.mimeType;
        this.language = builder.language;
        this.selectionFlags = builder.selectionFlags;
        this.roleFlags = builder.roleFlags;
        this.label = builder.label;
        this.id = builder.id;
    }
}
