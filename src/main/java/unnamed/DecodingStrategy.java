/*
 * decode takes the target width and height, while canHandle looks only at the source and options.
 */
package unnamed;

/**
 * Decodes a source into a resource, for the sources it can handle.
 */
public interface DecodingStrategy {

    boolean canHandle(Object source, DecodeOptions options);

    ResourceHandle decode(Object source, int width, int height, DecodeOptions options);
}
