package unnamed;

/**
 * The type of the cache part a DetailController is built from with its five-part constructor.
 */
public interface CacheComponent {
}
