/*
 * A loader checks handles first, then asks buildLoadData for the entry at the given size.
 */
package unnamed;

/** Turns a model (bytes, a data uri, a file) into the key and fetcher that load it. */
public interface ModelHandler {
    boolean handles(Object model);

    LoadEntry buildLoadData(Object model, int width, int height, LoadOptions options);
}
