package unnamed;

/**
 * Lazily created default instance.
 */
public interface Defaults {
    /**
     * A single constant shared by every implementer of this interface.
     */
    LazyValue LAZY_DEFAULT = Lazies.of(new DefaultFactory(18));
}
