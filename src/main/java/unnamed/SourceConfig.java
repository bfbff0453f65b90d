package unnamed;

/**
 * A source's settings, handed to helpers that take no setting from it yet.
 */
public final class SourceConfig {
}
