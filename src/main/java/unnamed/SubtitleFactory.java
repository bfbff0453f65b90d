package unnamed;

/** Makes the parsers for subtitles found in a stream. */
public interface SubtitleFactory {
}
