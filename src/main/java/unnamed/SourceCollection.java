/*
 * Bundles the media sources with the bandwidth estimator and the clock they load with.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A PlaybackEngine's media sources, with the bandwidth meter and clock they load with. */
public final class SourceCollection {
    public final List sources;
    public final BandwidthEstimator bandwidthMeter;
    public final PlaybackClock clock;

    public SourceCollection(List sources, BandwidthEstimator bandwidthMeter, PlaybackClock clock) {
        // The list is copied, so later changes to the caller's list do not reach this collection;
        // a null list throws.
        this.sources = new ArrayList(sources);
        this.bandwidthMeter = bandwidthMeter;
        this.clock = clock;
    }
}
