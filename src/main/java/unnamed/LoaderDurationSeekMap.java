/*
 * Media3 SeekMap wrapper that pairs the extractor's seek points with a duration held by a
 * MediaLoader.
 */
package unnamed;

import androidx.media3.extractor.ForwardingSeekMap;
import androidx.media3.extractor.SeekMap;

/**
 * Seeks through the wrapped map but takes duration from the loader.
 */
public final class LoaderDurationSeekMap extends ForwardingSeekMap {

    public final MediaLoader source;

    public LoaderDurationSeekMap (MediaLoader mediaLoader, SeekMap seekMap) {
        super (seekMap);
        this.source = mediaLoader;
    }

    @Override
    public final long getDurationUs() {
        // Read on every call, so a duration the loader learns later is reported without rebuilding
        // the map.
        return this.source.durationUs;
    }
}
