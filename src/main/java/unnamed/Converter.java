package unnamed;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Converts a resource of one class into another: Glide's ResourceTranscoder under the name
 * ClassConverterPair holds.
 */
public interface Converter extends ResourceTranscoder {
}
