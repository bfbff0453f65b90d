/*
 * Contract for a background load that reports through a LoaderCallback.
 */
package unnamed;

/**
 * Loads metadata (such as emoji data) in the background and tells the callback when done.
 */
public interface MetadataLoader {
    void load(LoaderCallback callback);
}
