package unnamed;

/** A source that values are read from. */
public interface ValueSource {
}
