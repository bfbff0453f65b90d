package unnamed;

/** What a codec session is opened for. */
public interface SessionContext {
}
