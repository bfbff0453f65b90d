package unnamed;

/**
 * Transformations applied to a loaded resource using the load's options.
 */
public interface Transformer {

    /**
     * Applies the transformation to the resource and returns the transformed resource.
     *
     * @param resource the resource that is being transformed.
     * @param options the load options.
     */
    ResourceHandle transform(ResourceHandle resource, LoadOptions options);
}
