/*
 * A SubtitleEntry under another type name. It adds nothing and is built from the same builder.
 */
package unnamed;

/** The older form of a SubtitleEntry, kept beside the entries (see PlaybackItemConfig). */
public final class SubtitleConfig extends SubtitleEntry {
    public SubtitleConfig(SubtitleEntryBuilder builder) {
        super(builder);
    }
}
