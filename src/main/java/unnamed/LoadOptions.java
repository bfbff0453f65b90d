package unnamed;

/**
 * The options a load was started with, handed along to loaders and transformers. The loaders and
 * transformers here read none of them.
 */
public final class LoadOptions {
}
