package unnamed;

/** An extractor of subtitles from a stream; callers name it by its class. */
public abstract class AbsSubtitleExtractor {
}
