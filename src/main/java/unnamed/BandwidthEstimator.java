package unnamed;

/** The bandwidth meter a PlaybackEngine's sources load with; nothing reads an estimate from it. */
public final class BandwidthEstimator {
}
