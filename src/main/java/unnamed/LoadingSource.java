package unnamed;

/**
 * Something that loads media data and may ask to continue loading.
 */
public interface LoadingSource {
}
