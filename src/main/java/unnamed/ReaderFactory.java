package unnamed;

/** Makes the payload readers a transport stream extractor uses for its streams. */
public interface ReaderFactory {
}
