package unnamed;

/** The tree builder that a markup tag token is read for. */
public abstract class Token {
}
